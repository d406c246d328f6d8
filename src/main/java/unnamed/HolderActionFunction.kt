/*
 * Builds two callbacks tied to one list item row. Kind 0 reads a move-or-copy result bundle and
 * forwards it to the row's view model. Any other kind takes a picked store location and starts the
 * fragment's store map flow for that item through a StoreMapResultCallback.
 */
package unnamed

import android.os.Bundle
import com.bralalin.mobile.mylists.features.manage.MyListItemsViewHolder
import core.bralalin.list.model.MyListItem
import core.bralalin.storemapping.model.StoreLocation

class HolderActionFunction : Function1<Any?, Any?> {
    @JvmField val holder: MyListItemsViewHolder
    @JvmField val listItem: MyListItem
    // 0: move/copy result bundle, 1: store location picked
    @JvmField val type: Int

    constructor(holder: MyListItemsViewHolder, listItem: MyListItem, type: Int) {
        this.type = type
        this.holder = holder
        this.listItem = listItem
    }

    override operator fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val result = p1 as Bundle
            // A bundle carrying both "name" and "LIST_ID" triggers two moveOrCopy calls, while a
            // bundle carrying neither does nothing. A missing "moving" flag defaults to true,
            // which means move.
            result.getString("name")?.let {
                holder.viewModel.moveOrCopy(
                    item = listItem,
                    move = result.getBoolean("moving", true),
                    listName = it
                )
            }
            result.getString("LIST_ID")?.let {
                holder.viewModel.moveOrCopy(
                    listId = it,
                    item = listItem,
                    move = result.getBoolean("moving", true)
                )
            }
            Unit
        }
        else -> {
            val result = p1 as StoreLocation
            val fragment = holder.fragment
            // The location and list item are handed to StoreMapResultCallback kind 0, which
            // receives the store map's result.
            fragment.launchForResult(fragment.storeMapResult, StoreMapResultCallback(0, result, listItem))
            Unit
        }
    }
}
