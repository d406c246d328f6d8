package com.bralalin.mobile.search.features.typeahead

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SearchTypeaAheadCellBinding
import com.bralalin.mobile.view.BoundListAdapter
import core.bralalin.search.model.SearchHistoryItem
import unnamed.ClickRouter

// 76 is the data binding variable id of the cell's item
class HistoryCellAdapter(private val activity: SearchEntryActivity, list: MutableList<SearchHistoryItem>) : BoundListAdapter<SearchTypeaAheadCellBinding, SearchHistoryItem>(R.layout.search_typea_ahead_cell, 76, list) {

    /** The typed text the rows were filtered by; none while suggestions are listed (DispatchingLambda 3). */
    var currentQuery: String? = null

    /**
     * Cells are recycled, so the remove listener is rebound on every bind to act on the binding
     * currently shown.
     */
    override
    fun bindItem(binding: SearchTypeaAheadCellBinding, variable: SearchHistoryItem) {
        super.bindItem(binding, variable)
        binding.removeButton.setOnClickListener(ClickRouter(21, activity, binding))
    }
}
