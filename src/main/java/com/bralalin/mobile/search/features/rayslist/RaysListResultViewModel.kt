/*
 * Drives list results through the base search model, defaulting to best-match sort and loading
 * pages only while a store is selected. A typed query restarts at page 1 with no filters, and the
 * distance facet is sent apart from the other facets.
 */
package com.bralalin.mobile.search.features.rayslist

import android.os.Bundle
import com.bralalin.mobile.search.features.SearchBaseViewModel
import core.bralalin.search.CategoryAndSearchService
import core.bralalin.search.model.Facet
import core.bralalin.search.model.SearchResults
import core.bralalin.search.model.SearchSort
import core.bralalin.search.model.SelectDTO
import core.bralalin.store.StoreManager
import core.utils.http.Request

class RaysListResultViewModel : SearchBaseViewModel<SelectDTO>() {

    init {
        activeSort = SearchSort.SORT_BEST_MATCH.sortType
    }

    override fun loadNextPage() {
        if (StoreManager.hasSelectedStore())
            super.loadNextPage()
    }

    override fun restoreFromBundle(extras: Bundle): Boolean {
        val loaded = super.restoreFromBundle(extras)
        if (!loaded) {
            // Nothing was restored, so the first page is fetched, still subject to the store
            // check.
            loadNextPage()
        }
        return loaded
    }

    fun newSearchString(searchString: String?, completion: () -> Unit) {
        // An unchanged query sends no request and never calls completion.
        if (searchString != searchQuery) {
            requestWithHandler(buildRequest(1, filters = emptyList(), query = searchString)) {
                updateResults(it, filters = emptyList(), query = searchString)
                completion()
            }
        }
    }

    override fun createRequest(
        sortByType: String,
        facets: List<Facet>,
        query: String?,
        pageNum: Int,
        isCategory: Boolean,
    ): Request<out SearchResults> {
        // The distance facet is not sent with the other facets; its first filter is passed on its own
        val filteredFacets = facets.filter { it.facetName != "distance_facet" }
        // E.g. facets brand and distance_facet with filters ["10","25"] send brand as facets and
        // "10" as distance; a distance facet without filters sends null.
        return CategoryAndSearchService.GetRaysListResults(
            pageNum,
            sortByType,
            filteredFacets,
            facets.firstOrNull { it.facetName == "distance_facet" && it.filterNames.isNotEmpty() }
                ?.filterNames?.firstOrNull(),
            query
        )
    }
}
