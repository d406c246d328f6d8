/*
 * Pairs a cart line id with an integer sequence number, serializable through
 * kotlinx.serialization.
 */
package core.bralalin.cart.model

import kotlinx.serialization.Serializable

@Serializable
class CartLineAddition(
    val sequenceId: Int,
    val lineId: String
)
