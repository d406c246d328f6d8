/*
 * Serializable badge entry where message is required and imageUrl may be left out, becoming null.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QubitRecentlyPurchasedCount(
    val imageUrl: String? = null,
    val message: String
)
