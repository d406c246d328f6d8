/*
 * Declares a page of search results that plugs the products into Pageable paging and derives
 * filters, a redirect and category header links from the response. collection is an alias for
 * searchProducts and totalCount is objectCount, so moreToLoad compares the products loaded so far
 * with the server's total. Category headers come from a chain of getters: facetGroupings is
 * filtered into viableFacetGroups, the product-type group is taken from that into
 * productTypeSpecs, and categoryId, derived from redirectUrl, picks the base URL.
 */
package core.bralalin.search.model

import android.os.Parcelable
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.search.UrlId
import core.utils.Pageable
import io.ktor.http.Url

public interface SearchResults : Pageable<SearchProduct>, Parcelable {

    public var searchProducts: List<SearchProduct>

    public val searchHub: String?

    public val searchExperience: String?

    public val pipeline: String?
    public val trackingId: String?

    public val contentIdToLoad: String?

    public val searchContent: SearchContent?

    public val resultsTitle: String?

    public val suggestionString: String?
    public val facetGroupings: List<FacetGrouping>
    public val objectCount: Int
    public val contentUrl: String?
    public val searchSource: String?
    public val responseType: ResponseType

    public val specTypeFacet: String? get() = "Spec_ProductType_facet"

    /**
     * Assigning collection replaces searchProducts, so appending a page to collection updates the
     * products too.
     */
    override var collection: List<SearchProduct>
        get() = searchProducts
        set(value) {
            searchProducts = value
        }
    override val totalCount: Int get() = objectCount

    override val nextPage: Int get() = currentPage + 1
    override val pageSize: Int get() = PAGE_SIZE
    /**
     * For example, with 40 products loaded and objectCount 55 this is true; once 55 are loaded it
     * is false.
     */
    override val moreToLoad: Boolean get() = collection.size < totalCount
    public val isRaysList: Boolean

    /** These results followed by the products of [other], the next page of the same search. */
    public operator fun plus(other: SearchResults): SearchResults

    /**
     * Drops groups with no viable choices, and radio-button groups that have only one facet to
     * choose from.
     */
    public val viableFacetGroups: List<FacetGrouping> get() = facetGroupings
        .filter { it.viableChoices.isNotEmpty() }
        .filterNot { it.usingRadioButtons && it.facets.size == 1 }

    public val redirectUrl: String? get() = contentUrl?.resolveEnvironmentUrl()

    public fun getFacetDisplayNames(facet: Facet): List<String> {
        return SearchSubMenu.getFacetDisplayNames(facetGroupings, facet)
    }

    public val hasStockItems: Boolean get() = objectCount > 0

    /**
     * Returns the first product's itemId only when there is exactly one product, and null for zero
     * or several.
     */
    public val loneItemId: String? get() = searchProducts.getOrNull(0)?.itemId.takeIf { searchProducts.size == 1 }

    /**
     * Takes the first viable group whose value is specTypeFacet and sorts its choices by count,
     * highest first. It returns an empty list when no group matches.
     */
    private val productTypeSpecs: List<FacetChoice>
        get() = viableFacetGroups.firstOrNull { grouping ->
            grouping.value == specTypeFacet
        }?.viableChoices?.sortedByDescending { it.count } ?: emptyList()

    /**
     * Choices without a display text are skipped by mapNotNull.
     */
    public val categoryHeaderList: List<SearchHistoryItem>
        get() = productTypeSpecs.mapNotNull { choice ->
            choice.display?.let {
                // The category base ends in "?" and the fallback search path ends in "&", so the
                // facet parameter can be appended the same way to either.
                val urlBase = categoryId?.let { UrlId.C.buildUrl(it, false) + "?" } ?: "/search.html?search=*&"
                SearchHistoryItem(
                    primaryText = it,
                    queryUrl = "$urlBase$specTypeFacet=${choice.value}"
                )
            }
        }

    /**
     * Prefers the redirect's cid query parameter and falls back to UrlId.C.extractId. It is null
     * when there is no contentUrl.
     */
    public val categoryId: String?
        get() = redirectUrl?.let { redirect ->
            Url(redirect).parameters["cid"] ?: UrlId.C.extractId(redirect)
        }

    public companion object {
        public const val PAGE_SIZE: Int = 20
    }
}
