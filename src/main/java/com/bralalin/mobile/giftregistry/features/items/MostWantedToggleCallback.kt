/*
 * Success callback for the most-wanted request. It flips the local flag, refreshes the item's row,
 * re-sorts the list when the current sort is PRIORITY_MOST_WANTED, and shows a confirmation toast.
 */
package com.bralalin.mobile.giftregistry.features.items

import android.widget.Toast
import core.bralalin.list.model.RegistryItem
import core.bralalin.list.model.RegistrySortType

class MostWantedToggleCallback(
    val item: RegistryItem,
    val adapter: GiftRegistryItemsViewHolder.GiftRegistryItemsAdapter,
    val holder: GiftRegistryItemsViewHolder
) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        // The flag changes only here, after success, matching the negated value the request sent.
        item.mostWanted = !item.mostWanted
        adapter.items.indexOf(item).let { adapter.notifyItemChanged(it) }
        // Under this sort the changed flag can move the item, so the re-sorted list replaces the
        // adapter's list.
        if (holder.viewModel.sortType == RegistrySortType.PRIORITY_MOST_WANTED) {
            RegistrySortType.PRIORITY_MOST_WANTED.sort(
                adapter.items,
                adapter.showHeader
            ).let { adapter.updateItems(it, holder.recyclerView) }
        }
        Toast.makeText(
            holder.fragment.requireContext(),
            "Item updated successfully", Toast.LENGTH_SHORT
        ).show()
    }
}
