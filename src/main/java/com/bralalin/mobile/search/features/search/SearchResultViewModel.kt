package com.bralalin.mobile.search.features.search

import android.os.Bundle

import com.bralalin.mobile.search.features.SearchBaseViewModel
import com.melverix.livedata.NonOptionalLiveData
import com.melverix.livedata.SingleLiveEvent

import core.bralalin.marketing.MarketingEmailService
import core.bralalin.search.CategoryAndSearchService
import core.bralalin.search.PromoService
import core.bralalin.search.SearchAndSuggestService
import core.bralalin.search.model.Facet
import core.bralalin.search.model.FacetGroup
import core.bralalin.search.model.FacetGrouping
import core.bralalin.search.model.FacetOption
import core.bralalin.search.model.PromoDisplay
import core.bralalin.search.model.SearchProduct
import core.bralalin.search.model.SearchProductsResponse
import core.bralalin.search.model.SearchQuery
import core.bralalin.search.model.SearchResults
import core.bralalin.search.model.SearchSort
import core.bralalin.utils.qubit.model.QBFacetChange
import core.bralalin.utils.qubit.model.QBFacetState
import core.bralalin.utils.qubit.model.QBSearch
import core.bralalin.utils.qubit.model.QBSearchQuery
import core.bralalin.utils.qubit.qubitLogger
import core.utils.http.Request
import core.utils.http.json

class SearchResultViewModel: SearchBaseViewModel<SearchProduct>() {
    val noStockEvent = SingleLiveEvent<Any>()
    val messageEvent = SingleLiveEvent<Set<SearchProduct>>()
    /** True while results are picked for comparison; a tap on a result then picks it instead of opening it. */
    val isCompareMode = NonOptionalLiveData(false)
    /** The results picked for comparison. */
    var compareProducts: Set<SearchProduct> = emptySet()
        private set

    /** Picks [products] for comparison; compare mode stays on while any is picked. */
    fun updateCompareProducts(products: Set<SearchProduct>) {
        compareProducts = products
        isCompareMode.value = products.isNotEmpty()
    }

    var primaryValue: Double? = null
    var secondaryValue: Double? = null
    var categoryId: String? = null
    var searchExperience: String? = null
    var marketingLandingId: String? = null
    private var marketingClickedIds: List<String> = emptyList()

    val promoCache = HashMap<String, PromoDisplay>()

    init {
        HashSet<Any>()
        activeSort = SearchSort.SORT_BEST_MATCH.sortType
    }

    override fun createRequest(
        sortByType: String, facets: List<Facet>, searchString: String?,
        page: Int, inStockToday: Boolean
    ): Request<out SearchResults> {
        // A non-empty marketing landing id takes precedence over both category and search
        // requests; null or empty falls through.
        marketingLandingId.orEmpty().apply {
            if (isNotEmpty()) return MarketingEmailService(this, page, marketingClickedIds)
        }
        // Request by category if a categoryId is set
        categoryId?.apply {
            val primary = primaryValue
            val secondary = secondaryValue
            // The in-store query type is used only when the in-stock filter is on; otherwise all
            // items are requested.
            val queryType = if (inStockToday) SearchQuery.AVAILABLE_IN_STORE.queryType
                        else SearchQuery.ALL_ITEMS.queryType
            return CategoryAndSearchService.GetCategoryById(
                this, page, queryType, sortByType, facets, searchString, primary, secondary
            )
        }
        // Otherwise request using a search query
        return SearchAndSuggestService.GetSearchResults(
            page, searchString, inStockToday, sortByType, facets, searchExperience = searchExperience
        )
    }

    /**
     * Extras are read before calling super so these fields are already set when the base restore
     * runs; absent keys leave current values unchanged.
     */
    override fun restoreFromBundle(extras: Bundle): Boolean {
        //Load any additional data before restoring
        if (extras.containsKey("PRIMARY"))
            primaryValue = extras.getDouble("PRIMARY")
        if (extras.containsKey("SECONDARY"))
            secondaryValue = extras.getDouble("SECONDARY")
        if (extras.containsKey("query"))
            searchQuery = extras.getString("query")
        if (extras.containsKey("MARKETING_LANDING_ID"))
            marketingLandingId = extras.getString("MARKETING_LANDING_ID")
        if (extras.containsKey("MARKETING_CLICKED_ID")) {
            // A missing or null array resets the clicked ids to an empty list.
            marketingClickedIds = extras.getStringArray("MARKETING_CLICKED_ID")?.toList() ?: emptyList()
        }

        return super.restoreFromBundle(extras)
    }

    override fun updateResults(
        response: SearchResults, facets: List<Facet>?, inStockToday: Boolean,
        sortByType: String, searchString: String?, cancelMonet: Boolean,
    ) {
        // Check if we need to show a message for no stock items
        if (inStockToday && !response.hasStockItems) {
            // The event carries no payload; only its firing matters.
            noStockEvent.value = null
        }
        // This runs before super.updateResults, so the facets and the in-stock flag are read as
        // they stood before this response was applied.
        handleQubitUpdate(response, this.facets, facets ?: emptyList(), isFilterApplied, inStockToday, searchString)
        categoryId = response.categoryId
        searchExperience = response.searchExperience
        super.updateResults(response, facets, inStockToday, sortByType, searchString, cancelMonet)
        // Promos load after the base update, for both fresh and appended pages.
        loadPromos(response.searchProducts)
    }

    // Reports facet selections and deselections to Qubit
    private fun handleQubitUpdate(
        searchResults: SearchResults, oldFacets: List<Facet>, newFacets: List<Facet>,
        wasInStockToday: Boolean, inStockToday: Boolean, searchString: String?
    ) {
        // The in-stock filter is tracked as a facet of its own
        val groupings: List<FacetGrouping> = listOf<FacetGrouping>(
            FacetGroup("inStockToday", "instocktoday", listOf(FacetOption(value = "true")))
        ) + searchResults.facetGroupings
        // The in-stock flag is prepended as a synthetic facet so it shares the select/deselect
        // diff with real facets.
        val oldWithStock = listOfNotNull(if (wasInStockToday) Facet("instocktoday", "true") else null) + oldFacets
        val newWithStock = listOfNotNull(if (inStockToday) Facet("instocktoday", "true") else null) + newFacets
        if (newWithStock == oldWithStock &&
            newWithStock.flatMap { it.filterNames }.toSet() == oldWithStock.flatMap { it.filterNames }
        ) return

        // Pairs each selected filter name with the grouping its facet belongs to
        fun toGroupingPairs(facetList: List<Facet>): List<Pair<FacetGrouping, String>> =
            facetList.flatMap { facet ->
                facet.filterNames.mapNotNull { name ->
                    groupings.firstOrNull { it.formattedValue.equals(facet.formattedFacetName, ignoreCase = true) }
                        ?.let { it to name }
                }
            }

        val oldPairs = toGroupingPairs(oldWithStock)
        val newPairs = toGroupingPairs(newWithStock)

        val facetStates = newPairs.mapNotNull { (grouping, name) ->
            val groupPosition = groupings.indexOfFirst { it.value == grouping.value } + 1
            val optionIndex = grouping.facets.indexOfFirst { it.value == name }
            // A filter name not listed among the grouping's options gets no state. The option
            // index is 1-based, so the third option reports 3.
            if (optionIndex == -1) null
            else QBFacetState(
                "@${grouping.value}", "@${grouping.value}", groupPosition, optionIndex + 1,
                grouping.display, name, name
            )
        }

        // Subtracting a set drops every matching pair; only changes from the previous state
        // remain.
        val selected = newPairs - oldPairs.toSet()
        val deselected = oldPairs - newPairs.toSet()
        // Timing and A/B fields exist only on product responses and are null for other result
        // types.
        val productsResponse = searchResults as? SearchProductsResponse

        fun toSearchEvent(action: String, pair: Pair<FacetGrouping, String>) = QBSearch(
            action, "success", QBSearchQuery(searchResults, searchString, ArrayList(facetStates)),
            searchResults.objectCount, searchResults.searchSource ?: "incumbent",
            QBFacetChange("@${pair.first.value}", "@${pair.first.value}", pair.first.display, pair.second),
            searchResults.pipeline, productsResponse?.responseTime,
            productsResponse?.abTestId, productsResponse?.abTestArmId
        )

        val selectEvents = selected.map { toSearchEvent("facetSelect", it) }
        val deselectEvents = deselected.map { toSearchEvent("facetDeselect", it) }
        // Selections are reported before deselections, with one tracker call per changed filter.
        for (event in selectEvents + deselectEvents) {
            qubitLogger("bralalin.ecSearch", json.encodeToString(QBSearch.serializer(), event))
        }
    }

    /** Shows [results] of a new search as its first page, with no filters. */
    fun clearThenSetFirstSearchResults(results: SearchResults) {
        resultsLiveData.value = null
        updateResults(results, emptyList())
    }

    /** Loads page 1 again with only the items in stock at the store ([inStockToday]) or all items. */
    fun newQueryType(inStockToday: Boolean) {
        requestWithHandler(buildRequest(1, inStockToday)) { results: SearchResults ->
            resultsLiveData.value = null
            updateResults(results, facets, inStockToday)
        }
    }

    override fun appendResults(response: SearchResults) {
        super.appendResults(response)
        loadPromos(response.searchProducts)
    }

    private fun loadPromos(products: List<SearchProduct>?) {
        val promoIds = HashSet<String>()
        val productsWithNewPromos = HashSet<SearchProduct>()
        if (products != null){
            for (product in products) {
                for (id in product.promotionIds) {
                    // Ids cached as null are fetched again, like ids never seen; each product is
                    // collected only once.
                    if (promoCache[id] == null) {
                        productsWithNewPromos.add(product)
                        promoIds.add(id)
                    }
                }
            }
        }
        if (promoIds.isNotEmpty()) {
            PromoService.GetPromos(promoIds.toList()).uponResponse { simplePromos, _ ->
                // Cache all the promo into the data's cache so we can reload the promoIds without an api call
                @Suppress("UNCHECKED_CAST")
                (simplePromos as? Map<String, PromoDisplay>)?.let { promos ->
                    promoCache += promos
                    // The rows of these products show their promos from the cache once rebound.
                    messageEvent.value = productsWithNewPromos
                }
            }
        }
    }
}
