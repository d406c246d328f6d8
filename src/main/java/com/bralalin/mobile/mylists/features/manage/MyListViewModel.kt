package com.bralalin.mobile.mylists.features.manage

import androidx.lifecycle.LiveData
import com.melverix.Presenter
import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData
import com.melverix.livedata.SingleLiveEvent
import core.bralalin.list.ListService
import core.bralalin.list.MyListService
import core.bralalin.list.StarterListsService
import core.bralalin.list.model.MyList
import core.bralalin.list.model.MyListItem
import core.bralalin.list.model.MyListSortType
import core.bralalin.list.model.StarterList
import core.bralalin.networking.KtorRequest
import core.utils.indexOfOrNull
import unnamed.CallbackAction
import unnamed.MyListMapper
import unnamed.MyListSupplier

class MyListViewModel : MelveRixViewModel() {
    lateinit var mMyList: RequestedLiveData<MyList>
    var sortType = MyListSortType.DATE_NEW_TO_OLD
    /** The list's items in the chosen order, read by the screen as live data. */
    @Suppress("UNCHECKED_CAST")
    val itemSummaryLazy by lazy { MyListSupplier(this, 0)() as LiveData<List<MyListItem>> }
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
            updateValue(mMyList) { items = items - removedItem }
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
            updateValue(mMyList) { items = items.filterIndexed { i, _ -> i != index } }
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

    /** The list on screen: [mMyList], under the name the screen and the item summaries read. */
    val myList: LiveData<MyList>
        get() = mMyList

    /** Shows the items in [type]'s order; the list is set again so that the summaries sort anew. */
    fun sortBy(type: MyListSortType) {
        sortType = type
        mMyList.value = mMyList.value
    }

    /** Adds [text] as a free-form item (one wanted, none bought) at the top of the list. */
    fun addFreeFormItem(text: String?) {
        val listId = listId ?: return
        if (text == null) return
        sendRequest(MyListService.AddFreeFormItem(listId, 1, 0, text, null), MyListMapper(this, 3))
    }

    /** Adds the product of a scanned [barcode], or one more of it when it is on the list already. */
    fun addScannedItem(barcode: String) {
        val list = mMyList.value ?: return
        sendRequest(MyListService.ScanItemToList(barcode, list), MyListMapper(this, 2))
    }

    /** Adds the items of [starterList] to this list and shows the list the server answers with. */
    fun addStarterList(starterList: StarterList) {
        val listId = listId ?: return
        sendRequest(StarterListsService.AddStarterListToList(listId, starterList.id), MyListMapper(this, 2))
    }

    /**
     * Shows the edited [item] in place of the one with its id and saves it; a failed save puts the old item
     * back.
     */
    fun editItem(item: MyListItem, presenter: Presenter?) {
        val listId = listId ?: return
        val items = mMyList.value?.items ?: return
        val index = items.indexOfFirst { it.id == item.id }
        if (index < 0) return
        val oldItem = items[index]
        updateValue(mMyList) { this.items = items.toMutableList().apply { set(index, item) } }
        requestWithCallback(MyListService.EditMyListItem(listId, item), EditItemCallback(this, item, index, oldItem))
    }

    /** Deletes this list; the screen of [fragment] then closes. */
    fun deleteAllItems(fragment: MyListFragment) {
        CallbackAction(25, this, fragment)()
    }

    /** E-mails the list to [emails]. */
    fun emailList(emails: List<String>) {
        val listId = listId ?: return
        sendRequest(MyListService.EmailMyListOrInviteCoOwner(listId, emails)) { }
    }

    /**
     * An unknown list or a null flag also counts as a wishlist.
     */
    val isWishlist: Boolean
        get() = mMyList.value?.wishlist != false
}
