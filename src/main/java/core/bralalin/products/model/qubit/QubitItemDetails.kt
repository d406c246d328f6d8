/*
 * Serializable details holding only an optional sku_code, which QubitItem exposes as its itemId.
 */
package core.bralalin.products.model.qubit

import kotlinx.serialization.Serializable

@Serializable
class QubitItemDetails(
    val sku_code: String? = null
)
