/*
 * Holds search results and the sort, filters and query that produced them, and turns that state
 * into paged requests through the subclass's createRequest. Responses go through updateResults,
 * which replaces the stored state, or appendResults, which merges a later page into the shown
 * results. Each replacing path in these files first sets resultsLiveData to null, so observers see
 * a reset before the new value.
 */
package com.bralalin.mobile.search.features

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.MutableLiveData
import com.bralalin.mobile.utils.getParcelableWithClass
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import core.bralalin.search.model.Facet
import core.bralalin.search.model.ResponseType
import core.bralalin.search.model.SearchProduct
import core.bralalin.search.model.SearchResults
import core.bralalin.utils.qubit.QubitManager
import core.utils.http.Request

abstract class SearchBaseViewModel<T : SearchProduct> : MelveRixViewModel() {
  val resultsLiveData = MutableLiveData<SearchResults?>()
  var isFilterApplied = false
  abstract fun createRequest(sort: String, filters: List<Facet>, query: String?, page: Int, applied: Boolean): Request<out SearchResults>
  var searchQuery: String? = null
  /**
   * lateinit: must be set before buildRequest or updateResults run with default arguments, since
   * those defaults read it.
   */
  lateinit var activeSort: String
  var selectedFilters: Set<Facet> = emptySet()
    private set
  /**
   * Defaults come from the current state, so buildRequest(page) repeats the last search at another
   * page.
   */
  fun buildRequest(
    page: Int,
    isFilterApplied: Boolean = this.isFilterApplied,
    sort: String = activeSort,
    filters: List<Facet> = facets,
    query: String? = searchQuery,
  ): Request<out SearchResults> {
    return createRequest(sort, filters, query, page, isFilterApplied)
  }

  val hasFiltersLiveData = NonOptionalLiveData<Boolean>(false)
  var facets = emptyList<Facet>()

  open fun restoreFromBundle(extras: Bundle): Boolean {
    val results = extras.getParcelableWithClass<SearchResults>("SEARCH_RESPONSE_TAG")
    // Returns false without changing any state when no saved response exists or it had no results.
    if (results == null || results.responseType == ResponseType.NO_RESULTS) return false

    // A key that is present but holds null keeps the current sort.
    if (extras.containsKey("SEARCH_SORT_TAG")) activeSort = extras.getString("SEARCH_SORT_TAG") ?: activeSort
    val filters = BundleCompat.getParcelableArrayList(extras, "SEARCH_FACETS_TAG", Facet::class.java) ?: emptyList()
    resultsLiveData.value = null
    updateResults(results, filters)
    return true
  }

  open fun updateResults(
    response: SearchResults,
    filters: List<Facet>? = facets,
    isFilterRetrieved: Boolean = isFilterApplied,
    sort: String = activeSort,
    query: String? = searchQuery,
    isDeals: Boolean = false,
  ) {
    // Responses without stock items are dropped unless isDeals is set; a caller that already
    // cleared resultsLiveData then leaves it null.
    if (!response.hasStockItems && !isDeals) return
    facets = filters ?: emptyList()
    response.trackingId
    isFilterApplied = isFilterRetrieved
    activeSort = sort
    resultsLiveData.value = response
    searchQuery = query
    // A replaced result set is always tracked as page 1.
    QubitManager.trackSearchResults(response, 1)
  }

  open fun appendResults(response: SearchResults) {
    // With no shown results there is nothing to append to, so the page is dropped.
    val value = resultsLiveData.value ?: return
    // The merged result's currentPage is the page number that gets tracked.
    value.plus(response).run {
      QubitManager.trackSearchResults(response, currentPage)
      resultsLiveData.value = this
    }
  }

  open fun loadNextPage() {
    // With no results or no nextPage, page 1 is loaded and replaces the results; with nextPage 3,
    // page 3 is loaded and appended.
    val page = resultsLiveData.value?.nextPage ?: 1
    requestWithHandler(buildRequest(page)) { results: SearchResults ->
      // The first page replaces the shown results, later pages are appended.
      if (page == 1) {
        resultsLiveData.value = null
        updateResults(results)
      } else {
        appendResults(results)
      }
    }
  }

  /** Loads page 1 again with the shown sort, filters and query, replacing the results (after a store change). */
  fun reloadResults() {
    requestWithHandler(buildRequest(1)) { results: SearchResults ->
      resultsLiveData.value = null
      updateResults(results)
    }
  }

  /**
   * Loads page 1 with [facet] put in place of its earlier choice (Facet.replace); AddFiltersCallback
   * applies the filtered results.
   */
  @Suppress("UNCHECKED_CAST")
  fun addFilters(facet: Facet) {
    val filters = Facet.replace(facets, facet)
    // The request carries isFilterApplied true and the new list; view model state changes only
    // when AddFiltersCallback receives results.
    sendRequest(buildRequest(1, true, activeSort, filters) as Request<SearchResults>, AddFiltersCallback(this, filters))
  }

  fun setSelectedFilters(value: Set<Facet>) {
    selectedFilters = value
    hasFiltersLiveData.value = value.isNotEmpty()
  }

}
