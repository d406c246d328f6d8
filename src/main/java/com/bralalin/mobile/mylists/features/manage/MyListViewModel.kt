package com.bralalin.mobile.mylists.features.manage

import com.melverix.Presenter
import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData
import com.melverix.livedata.SingleLiveEvent
import core.bralalin.list.ListService
import core.bralalin.list.MyListService
import core.bralalin.list.model.MyList
import core.bralalin.list.model.MyListItem
import core.bralalin.list.model.MyListSortType
import core.bralalin.networking.KtorRequest
import core.utils.indexOfOrNull
import unnamed.MyListSupplier

class MyListViewModel : MelveRixViewModel() {
    lateinit var mMyList: RequestedLiveData<MyList>
    var sortType = MyListSortType.DATE_NEW_TO_OLD
    val itemSummaryLazy = lazy(MyListSupplier(this, 0))
    val listSummaryLazy = lazy(MyListSupplier(this, 1))

    val messages = SingleLiveEvent<Any>()
    /**
     * The item leaves the shown list at once, before the delete request. The callback keeps the
     * index so it can put the item back on failure.
     */
    fun removeItem(item: MyListItem, presenter: Presenter?) {
        val listId = listId ?: return
        val listItems = mMyList.value?.items ?: return
        listItems.indexOfOrNull(item)?.let { index ->
            if (index < 0) return
            val removedItem = listItems[index]
            mMyList.updateValue { items?.remove(removedItem) }
            requestWithCallback(
                ListService.DeleteItem(item.id, item.itemId, listId),
                RemoveItemCallback(presenter, this, listId, removedItem, index, item),
            )
        }
    }

    fun moveOrCopy(listId: String? = null, item: MyListItem, move: Boolean, listName: String? = null) {
        val currentListID = this.listId ?: return
        val index = mMyList.value?.items?.indexOf(item) ?: return
        if (index < 0) return
        // Only a move removes the item locally; a copy leaves the current list unchanged.
        if (move) {
            mMyList.updateValue { items!!.removeAt(index) }
        }
        // Without a list name, the target listId must be given or requireNotNull throws. With a
        // name, a new list is created instead. The flag passed is the inverse of move, so it is
        // true for a copy.
        val request: KtorRequest<Unit> = if (listName == null) {
            MyListService.MoveMyListItem(
                currentListID,
                requireNotNull(listId),
                !move,
                listOf(item),
            )
        } else {
            MyListService.CreateListAndMove(item, currentListID, listName, !move)
        }
        requestWithCallback(request, MoveOrCopyCallback(move, this, index, item))
    }

    val listId: String?
        get() = mMyList.value?.id

    /**
     * An unknown list or a null flag also counts as a wishlist.
     */
    val isWishlist: Boolean
        get() = mMyList.value?.wishlist != false
}
