/*
 * Receives the response of a filtered search and passes it to the view model together with the
 * filter list that request was built from; cancel and failure both return false.
 */
package com.bralalin.mobile.search.features

import core.bralalin.search.model.Facet
import core.bralalin.search.model.ResponseType
import core.bralalin.search.model.SearchProduct
import core.bralalin.search.model.SearchResults
import core.utils.http.Callback

internal class AddFiltersCallback<T : SearchProduct>(
  private val viewModel: SearchBaseViewModel<T>,
  private val filters: List<Facet>?,
    ) : Callback<SearchResults> {

  override fun handleResponse(response: SearchResults) {
    // A NO_RESULTS response leaves the shown results and stored filters untouched.
    if (response.responseType != ResponseType.NO_RESULTS) {
      viewModel.resultsLiveData.value = null
      viewModel.updateResults(response, filters)
    }
  }

  override fun onCancel(): Boolean {
    return false
  }

  override fun onFail(t: Throwable): Boolean {
    super.onFail(t)
    return false
  }
}
