/*
 * Serializable record pairing an item id with a desired quantity that can be changed after
 * construction.
 */
package core.bralalin.list.model

import kotlinx.serialization.Serializable

@Serializable
data class SimpleListItem(val itemId: String, var desiredQuantity: Int)
