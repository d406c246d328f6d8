/*
 * Serializable wrapper around a product; eventType defaults to "detail" and index to 0.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QBItem(
    val product:QBProduct,
    val eventType: String = "detail",
    val index: Int = 0
)
