/*
 * Applies a search response to the view model as a fresh result set, passing isNewQuery as the
 * in-stock flag.
 */
package com.bralalin.mobile.search.features.search

import core.bralalin.search.model.SearchResults
import core.utils.http.Callback

class NewQueryTypeCallback(private val viewModel: SearchResultViewModel, val isNewQuery: Boolean): Callback<SearchResults> {
    override fun handleResponse(response: SearchResults) {
        // Cleared before updating, as clearThenSetFirstSearchResults and newQueryType also do.
        viewModel.resultsLiveData.value = null
        viewModel.updateResults(response, inStockToday = isNewQuery)
    }

    override fun onFail(ex: Throwable): Boolean {
        super.onFail(ex)
        return false
    }

    override fun onCancel(): Boolean {
        return false
    }
}
