/*
 * Decides how a product is added to lists from a fragment. The choice comes from the fragment's
 * extras and from the item lists that MyListManager has loaded.
 */
package com.bralalin.mobile.mylists.features.manage

import androidx.core.os.BundleCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.melverix.showWhenLifecycleReady
import core.bralalin.MR
import core.bralalin.list.MyListManager
import core.bralalin.list.model.MyListItem
import core.bralalin.products.model.ProductActionable
import core.utils.appContext
import dev.icerock.moko.resources.format
import unnamed.MultiActionConsumer
import unnamed.ResultCallback2

fun BralalinBoundFragment<*>.showAddToListDialog(item: ProductActionable) {
    val itemListsFlow = MyListManager.itemListsFlow
    MyListManager.loadItemLists()
    // The flow's map is keyed by item id, so a key present here means the product is already on at
    // least one list.
    val itemHaveBeenAdded = itemListsFlow.value.containsKey(item.itemId)
    val selectedListId = extras.getString("LIST_ID")
    // Without a preselected list, or for a product already on a list, the full multi-list picker
    // opens instead of the one-list confirmation.
    if (selectedListId == null || itemHaveBeenAdded) {
        AddItemToListsFragment.newInstance(item.itemId).showWhenLifecycleReady(
            this,
            "ADDED_TO_LISTS",
            ResultCallback2(this, 3),
        )
    } else {
        // A list id with no LIST_ITEM parcelable leaves nothing to name in the dialog, so nothing
        // is shown at all.
        val selectedList = BundleCompat.getParcelable(extras, "LIST_ITEM", MyListItem::class.java) ?: return
        // When the list has no name, the dialog gets a null message instead of the formatted
        // pop-up text.
        makeDialog(
            R.string.are_you_sure,
            selectedList.name?.let { MR.strings.fullWishlistPopUp.format(it) }?.toString(appContext)
        ).setPositiveWithCancel(R.string.full_list_continue)
            .show(MultiActionConsumer(1, item, this, selectedList, selectedListId))
    }
}

/** The product screen's name for [showAddToListDialog]: adds [item] to one or more of the lists. */
fun BralalinBoundFragment<*>.openMyLists(item: ProductActionable) = showAddToListDialog(item)
