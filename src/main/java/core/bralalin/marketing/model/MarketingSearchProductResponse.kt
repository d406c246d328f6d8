/*
 * Holds one page of marketing search results as a SearchResults, keeping only SearchItem entries
 * plus the total count reported for the search. Most interface members defer to the interface
 * defaults. objectCount comes from totalResults, searchProducts reads and writes items, and
 * responseType is worked out here. plus builds a new copy with the other response's SearchItem
 * entries appended.
 */
package core.bralalin.marketing.model

import core.bralalin.search.model.Facet
import core.bralalin.search.model.FacetGrouping
import core.bralalin.search.model.ResponseType
import core.bralalin.search.model.SearchContent
import core.bralalin.search.model.SearchItem
import core.bralalin.search.model.SearchProduct
import core.bralalin.search.model.SearchResults
import core.utils.Pageable
import core.utils.isNotEmpty
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MarketingSearchProductResponse(
    var items: List<SearchItem> = listOf(),
    val totalResults: Int
) : SearchResults {

    /**
     * These fields sit outside the constructor, so data-class equals, hashCode and copy ignore
     * them, and so does Parcelize.
     */
    override var resultsTitle: String? = null
    override val facetGroupings: List<FacetGrouping> = listOf()
    override var contentUrl: String? = null
    override var trackingId: String? = null
    override var searchSource: String? = null
    override var pipeline: String? = null
    override var contentIdToLoad: String? = null
    override var searchExperience: String? = null
    override var searchContent: SearchContent? = null
    override var searchHub: String? = null
    override var isRaysList: Boolean = false
    override var suggestionString: String? = null

    override val loneItemId: String?
        get() = super.loneItemId
    /**
     * This is the reported total, not items.size, so a response with an empty page but a positive
     * total still counts as having results.
     */
    override val objectCount: Int
        get() = totalResults
    override var searchProducts: List<SearchProduct>
        get() = items
        set(value) {
            // Only marketing search items may be stored in this response
            require(value.all { it is SearchItem }) { "Cannot mix and match CASS and SASS search responses" }
            // After the require check every element is a SearchItem, so this filter only narrows
            // the list type and drops nothing.
            items = value.filterIsInstance<SearchItem>()
        }
    override val currentPage: Int
        get() = super.currentPage
    override val moreToLoad: Boolean
        get() = super.moreToLoad
    override val nextPage: Int
        get() = super.nextPage
    override val pageSize: Int
        get() = super.pageSize
    override val redirectUrl: String?
        get() = super.redirectUrl
    override val responseType: ResponseType
        get() {
            // A positive count wins over any redirect. With a count of 0, "/sale.html" gives
            // REDIRECT, while a URL containing "home.html" or an empty one gives NO_RESULTS.
            return when {
                objectCount > 0 -> ResponseType.SEARCH_RESULTS
                redirectUrl?.let { it.isNotEmpty() && !it.contains("home.html") } == true -> ResponseType.REDIRECT
                else -> ResponseType.NO_RESULTS
            }
        }
    override val hasStockItems: Boolean
        get() = super.hasStockItems
    override val specTypeFacet: String?
        get() = super.specTypeFacet
    override val totalCount: Int
        get() = super.totalCount
    override val viableFacetGroups: List<FacetGrouping>
        get() = super.viableFacetGroups
    override var collection: List<SearchProduct>
        get() = super.collection
        set(value) {
            super.collection = value
        }

    override fun plus(other: SearchResults): SearchResults {
        // copy keeps this response's totalResults rather than adding the other's, and resets every
        // body field, such as trackingId, to its default.
        return copy(items = items + other.collection.filterIsInstance<SearchItem>())
    }

    override fun plusAssign(pageable: Pageable<SearchProduct>) {
        super.plusAssign(pageable)
    }

    override fun plusAssign(list: List<SearchProduct>) {
        super.plusAssign(list)
    }

    override fun getFacetDisplayNames(facet: Facet): List<String> = super.getFacetDisplayNames(facet)
}
