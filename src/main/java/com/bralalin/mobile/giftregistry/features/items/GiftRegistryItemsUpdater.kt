/*
 * Applies one of three updates to the holder's RecyclerView adapter, chosen by the kind given at
 * construction: kind 0 replaces the whole item list, kind 1 refreshes one item's row, and any
 * other kind shows or hides the header row. What invoke receives depends on kind: a list of
 * RegistryItem, a single RegistryItem, or a nullable Boolean. The adapter is created on the first
 * list it receives and reused for every later list.
 */
package com.bralalin.mobile.giftregistry.features.items

import core.bralalin.list.model.RegistryItem

class GiftRegistryItemsUpdater(
    val kind: Int,
    val holder: GiftRegistryItemsViewHolder
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val items = param as List<RegistryItem>
                // The first list builds the adapter. Later lists go through updateItems, so the
                // existing adapter instance is kept.
                if (holder.recyclerView.adapter == null) {
                    holder.recyclerView.adapter = holder.GiftRegistryItemsAdapter(items)
                } else {
                    (holder.recyclerView.adapter as GiftRegistryItemsViewHolder.GiftRegistryItemsAdapter).updateItems(items, holder.recyclerView)
                }
            }
            1 -> {
                val item = param as RegistryItem
                val adapter = holder.recyclerView.adapter as GiftRegistryItemsViewHolder.GiftRegistryItemsAdapter
                var index = adapter.items.indexOf(item)

                // Items after the header row are shifted by one
                if (adapter.headerPosition > -1 && index >= adapter.headerPosition && index > -1) {
                    // For example, with headerPosition 2, the item at list index 3 is at adapter
                    // position 4, while the item at index 1 stays at 1.
                    index += 1
                }
                // An index of -1 means the item is not in the adapter's list, so no row is
                // notified.
                if (index > -1) {
                    holder.recyclerView.adapter?.notifyItemChanged(index)
                }
            }
            else -> {
                // With no adapter yet, nothing happens. Once an adapter exists, a null flag throws
                // at the !! below.
                val showHeader = param as Boolean?
                val adapter = holder.recyclerView.adapter as GiftRegistryItemsViewHolder.GiftRegistryItemsAdapter?
                if (adapter != null) {
                    val newShowHeader = showHeader!!
                    if (adapter.showHeader != newShowHeader) {
                        // The removal is reported before showHeader flips and the insertion after
                        // it, so each notification matches the adapter's state at that moment.
                        if (adapter.showHeader) adapter.notifyItemRemoved(adapter.headerPosition)
                        adapter.showHeader = newShowHeader
                        if (newShowHeader && adapter.headerPosition > -1) adapter.notifyItemInserted(adapter.headerPosition)
                        // Every row is then marked changed, so all visible rows rebind.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                    }
                }
            }
        }
    }
}
