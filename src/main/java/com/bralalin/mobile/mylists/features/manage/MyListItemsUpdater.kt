/*
 * Refreshes the holder's recycler view when called: mode 0 takes a whole list and either installs
 * a new adapter or refills the current one, and any other mode takes one changed item and redraws
 * only its row.
 */
package com.bralalin.mobile.mylists.features.manage

import core.bralalin.list.model.MyListItem

class MyListItemsUpdater(private val holder: MyListItemsViewHolder, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        if (mode == 0) {
            val list = input as List<MyListItem>
            if (holder.recyclerView.adapter == null) {
                holder.recyclerView.adapter = holder.MyListItemAdapter2(list)
            } else {
                val adapter = holder.recyclerView.adapter as MyListItemsViewHolder.MyListItemAdapter2?
                adapter?.run { refillItems(holder.recyclerView, list) }
            }
        } else {
            val item = input as MyListItem
            val adapter = holder.recyclerView.adapter as MyListItemsViewHolder.MyListItemAdapter2
            var position = adapter.items.indexOf(item)

            // Items at or past the first purchased index sit one row lower in the adapter, so the
            // index is bumped before notifying; e.g. list index 4 with first purchased at 3
            // redraws row 5.
            if (position >= adapter.items.findFirstPurchasedIndex() && position > -1) position++

            if (position > -1)
                holder.recyclerView.adapter?.notifyItemChanged(position)
        }
    }
}
