/*
 * Filters a list by a text constraint using a caller-given function, then hands the result to the
 * adapter's submitList.
 */
package com.bralalin.mobile.view

import android.widget.Filter

class AdapterFilter<T>(private val originalList: List<T>, private val filter: (CharSequence, List<T>) -> List<T>,
                       private val filterable: BoundListAdapter<*, T>) : Filter() {
    override fun performFiltering(constraint: CharSequence): FilterResults {
        val results = FilterResults()
        // An empty constraint skips the filter function and publishes originalList itself.
        if (constraint.isEmpty()) {
            results.count = originalList.size
            results.values = originalList
        } else {
            // The filter function gets a fresh copy, so originalList stays untouched by it.
            results.values = filter(constraint, ArrayList(originalList)).apply { results.count = size }
        }
        return results
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        @Suppress("UNCHECKED_CAST")
        filterable.submitList(results.values as List<T>)
    }
}
