/*
 * Inserts item into a MyList at index by replacing its items with a changed copy; both mode
 * branches behave the same. An index past the end appends instead, while a negative index makes
 * add throw.
 */
package unnamed

import core.bralalin.list.model.MyList
import core.bralalin.list.model.MyListItem

class ListItemInserter(
    val index: Int,
    val item: MyListItem,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val list = p0 as MyList
        when (mode) {
            0 -> {
                list.items = list.items.toMutableList().apply {
                    // With 3 items, index 3 and index 7 both place the item last.
                    if (index > size) add(item)
                    else add(index, item)
                }
            }
            else -> {
                list.items = list.items.toMutableList().apply {
                    if (index > size) add(item)
                    else add(index, item)
                }
            }
        }
    }
}
