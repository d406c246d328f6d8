/*
 * Turns responses about a list into the values a MyListViewModel needs, chosen by mode: a sorted
 * item list, or an update to the view model's live list.
 */
package unnamed

import com.bralalin.mobile.mylists.features.manage.MyListViewModel
import com.melverix.MelveRixViewModel
import core.bralalin.list.model.MyList
import core.bralalin.list.model.MyListItem

class MyListMapper(
    val viewModel: MyListViewModel,
    val mode: Int
) : (Any?) -> Any {
    override fun invoke(response: Any?): Any {
        return when (mode) {
            0 -> {
                // A null response or null items gives an empty list instead of null.
                val sorted = (response as MyList?)?.myStoreItems?.sortedWith(viewModel.sortType)
                sorted ?: emptyList<MyListItem>()
            }
            1 -> {
                // Mode 1 accepts a null list, while mode 2 casts to a non-null MyList.
                viewModel.mMyList.setValue(response as MyList?)
                Unit
            }
            2 -> {
                viewModel.mMyList.value = response as MyList
                Unit
            }
            3 -> {
                val updated = response as MyListItem
                // Replaces the updated item inside the current list through MyListItemUpdater
                // built with 2.
                MelveRixViewModel.updateValue(viewModel.mMyList, MyListItemUpdater(updated, 2))
                Unit
            }
            else -> {
                // Same as mode 0 but sorts all items instead of only the store items.
                val sorted = (response as MyList?)?.items?.sortedWith(viewModel.sortType)
                sorted ?: emptyList<MyListItem>()
            }
        }
    }
}
