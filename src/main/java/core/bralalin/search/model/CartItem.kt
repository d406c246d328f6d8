/*
 * Serializable cart entry pairing a product id with a quantity.
 */
package core.bralalin.search.model

import kotlinx.serialization.Serializable

@Serializable
data class CartItem(val productId: String, val quantity: Int)
