/*
 * Holds the search products shown by a bound RecyclerView adapter and applies each new set of
 * search results to them. updateResults takes one of three paths. If the new results are empty, it
 * clears the list and reports a range removal. If the current list is empty, it fills it and
 * reports a range insertion. Otherwise it diffs the old list against the new one, with move
 * detection, and dispatches the changes.
 */
package com.bralalin.mobile.search.features

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.utils.diffutils.SimpleDiffCallback
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.search.model.SearchProduct
import core.bralalin.search.model.SearchResults
import core.utils.isNotNullOrEmpty

abstract class SearchBaseAdapter<T : ViewDataBinding>(var items: List<SearchProduct>?) : SimpleBoundAdapter<T>() {

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Maps the -1 "not found" result of indexOf to null, so callers get either a valid position or
     * null.
     */
    open fun indexOfProduct(id: SearchProduct): Int? {
        return items?.indexOf(id)?.takeIf { value -> value != -1 }
    }

    /**
     * Subclasses can override this to change how products are matched during the diff in
     * updateResults.
     */
    open fun createDiffCallback(oldItems: List<SearchProduct?>, newItems: List<SearchProduct?>): SimpleDiffCallback<SearchProduct> {
        return SimpleDiffCallback(newItems, oldItems)
    }

    open fun updateResults(results: SearchResults, view: RecyclerView?) {
        if (results.searchProducts.isEmpty()) {
            // The count is read before items is cleared, because getItemCount reads items and
            // would report 0 afterwards.
            val itemCount = itemCount
            items = emptyList()
            notifyItemRangeRemoved(0, itemCount)
        }
        else if (items.isNullOrEmpty()) {
            items = results.searchProducts.toList()
            notifyItemRangeInserted(0, itemCount)
        }
        else {
            // Passing true makes DiffUtil detect moved items, so reordered results animate as
            // moves rather than as removals and insertions.
            val diffResult = DiffUtil.calculateDiff(createDiffCallback(items ?: emptyList(), results.searchProducts), true)
            items = results.searchProducts.toList()
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
            // Jumps to the top only when the new list is non-empty and its first item was not the
            // old first item.
            if (view != null && items.isNotNullOrEmpty() && diffResult.convertNewPositionToOld(0) != 0) {
                view.scrollToPosition(0)
            }
        }
    }
}
