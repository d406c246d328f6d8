/*
 * Holds a named list with flags, items and a stored quantity for one item. The companion compares
 * that quantity with the item's desired quantity: filterUpdatableLists returns item-free copies
 * tagged with an action, while updateQuantityFromItems writes the desired value back in place.
 */
package core.bralalin.list.model

import kotlinx.serialization.Serializable

@Serializable
data class SimpleList(
    val id: String? = null,
    val name: String? = null,
    val lastName: String? = null,
    val registry: Boolean = false,
    val wishlist: Boolean = false,
    var items: List<SimpleListItem> = emptyList(),
    var quantity: Int? = null,
    var updateAction: String? = null

) {
    /**
     * Leaves id null, so filterUpdatableLists always tags such a list.
     */
    constructor(listName: String, quantity: Int) : this(
        id = null,
        name = listName,
        lastName = null,
        registry = false,
        wishlist = false,
        items = listOf(),
        quantity = quantity
    )
    companion object {
        // Keeps only lists whose quantity for the item differs from what is stored, marked with the action to apply.
        fun filterUpdatableLists(lists: List<SimpleList>, itemId: String): List<SimpleList> {
            return lists.mapNotNull { list ->
                val desired = list.items.find { it.itemId == itemId }?.desiredQuantity ?: 0
                val current = list.quantity
                // With quantity 2, desired 2 and an id, the list is dropped; with quantity null
                // and desired 3 it is tagged UPDATE.
                val action = when {
                    current == null || desired != current || list.id == null -> {
                        when {
                            desired == 0 -> ListItemAction.ADD.value
                            current == 0 && desired > 0 -> ListItemAction.DELETE.value
                            else -> ListItemAction.UPDATE.value
                        }
                    }

                    else -> return@mapNotNull null
                }
                list.copy(items = emptyList(), updateAction = action)
            }
        }

        // Mutates the given list in place; if no item matches itemId, quantity becomes 0.
        fun updateQuantityFromItems(list: SimpleList, itemId: String) {
            val desired = list.items.find { it.itemId == itemId }?.desiredQuantity ?: 0
            list.quantity = desired
        }
    }
}
