/*
 * Compares two list snapshots for DiffUtil when the adapter shows one extra header row before the
 * purchased items. Each size adds that row whenever any item is purchased. Both comparison methods
 * map adapter positions back to list indexes around the header before comparing.
 */
package com.bralalin.mobile.mylists.features.manage

import androidx.recyclerview.widget.DiffUtil
import core.bralalin.list.model.ListItem

/**
 * The constructor takes the new list first and the old list second.
 */
class ListItemDiffCallback(val newList: List<ListItem>, val oldList: List<ListItem>) : DiffUtil.Callback() {
    override fun getNewListSize(): Int {
        val purchasedHeader = if (newList.any { l -> l.isPurchased }) 1 else 0
        return newList.size + purchasedHeader
    }

    override fun getOldListSize(): Int {
        val purchasedHeader = if (oldList.any { l -> l.isPurchased }) 1 else 0
        return oldList.size + purchasedHeader
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        // Recomputed on every call. The position equal to this index is the header row. A higher
        // position reads the list at position minus one, but only when the index is above -1. For
        // example, if the index is 2, position 2 is the header and position 3 reads list[2].
        val oldFirstPurchased = oldList.findFirstPurchasedIndex()
        val newFirstPurchased = newList.findFirstPurchasedIndex()
        // Two header rows match each other; a header never matches a real item.
        if (oldFirstPurchased == oldItemPosition && newFirstPurchased == newItemPosition) {
            return true
        } else if (oldFirstPurchased == oldItemPosition || newFirstPurchased == newItemPosition) {
            return false
        }
        val oldItem = oldList[oldItemPosition - if (oldItemPosition > oldFirstPurchased && oldFirstPurchased > -1) 1 else 0]
        val newItem = newList[newItemPosition - if (newItemPosition > newFirstPurchased && newFirstPurchased > -1) 1 else 0]
        return newItem == oldItem
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldFirstPurchased = oldList.findFirstPurchasedIndex()
        val newFirstPurchased = newList.findFirstPurchasedIndex()
        if (oldFirstPurchased == oldItemPosition && newFirstPurchased == newItemPosition) {
            return true
        }
        if (oldFirstPurchased == oldItemPosition || newFirstPurchased == newItemPosition) {
            return false
        }
        val oldItem = oldList[oldItemPosition - if (oldItemPosition > oldFirstPurchased && oldFirstPurchased > -1) 1 else 0]
        val newItem = newList[newItemPosition - if (newItemPosition > newFirstPurchased && newFirstPurchased > -1) 1 else 0]
        // contentEquals, not ==, decides whether the row must be rebound.
        return newItem.contentEquals(oldItem)
    }
}
