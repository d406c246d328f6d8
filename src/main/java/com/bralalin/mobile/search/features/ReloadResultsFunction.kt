/*
 * Function object that replaces the shown results with a new response, keeping the view model's
 * current filters, sort and query.
 */
package com.bralalin.mobile.search.features

import core.bralalin.search.model.SearchProduct
import core.bralalin.search.model.SearchResults

internal class ReloadResultsFunction<T : SearchProduct>(
  private val viewModel: SearchBaseViewModel<T>,
) : (SearchResults) -> Unit {
  override fun invoke(data: SearchResults) {
    viewModel.resultsLiveData.value = null
    viewModel.updateResults(data)
  }
}
