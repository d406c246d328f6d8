/*
 * Serializable payload pairing an item id with a quantity to add.
 */
package core.bralalin.cart.model

import kotlinx.serialization.Serializable

@Serializable
class AddLinkedLine(
    val itemId: String,
    val quantity: Int
)
