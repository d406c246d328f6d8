/*
 * Applies one fixed list item to a target chosen by type. Type 0 stores it in an Intent as the
 * LIST_ITEM extra, type 1 removes it from a MyList, and any other type inserts it at the front of
 * that list.
 */
package unnamed

import android.content.Intent

import core.bralalin.list.model.MyList
import core.bralalin.list.model.MyListItem

class MyListItemUpdater(
    private val item: MyListItem,
    private val type: Int
) : (Any) -> Any {
    override fun invoke(intent: Any): Any {
        return when (type) {
            0 -> {
                (intent as Intent).putExtra("LIST_ITEM", item)
            }
            1 -> {
                (intent as MyList).apply {
                    // filter drops every element equal to the item, so all duplicates go at once.
                    items = items.filter { listItem -> listItem != item }
                }
                Unit
            }
            2 -> {
                (intent as MyList).apply {
                    items = items.toMutableList().apply {
                        add(0, item)
                    }
                }
                Unit
            }
            else -> {
                (intent as MyList).apply {
                    items = items.toMutableList().apply {
                        add(0, item)
                    }
                }
                Unit
            }
        }
    }
}
