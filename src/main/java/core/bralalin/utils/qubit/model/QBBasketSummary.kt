/*
 * Wraps a single QBBasket so it serializes as an object under a basket key.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QBBasketSummary(
    val basket: QBBasket
)
