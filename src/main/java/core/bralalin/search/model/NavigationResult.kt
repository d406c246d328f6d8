/*
 * Wraps one search or category-navigation response and exposes it through the SearchResults
 * interface. The constructor fields hold the raw response, and most overrides read from
 * searchResult or categoryResult, falling back to the interface defaults. responseType picks the
 * kind of screen, and facetGroupings and isValidCustomMeasurementRedirect both depend on that
 * choice. Paging mutates searchResult's product list through the searchProducts setter, or builds
 * a combined copy with plus.
 */
package core.bralalin.search.model

import android.os.Parcelable
import core.utils.collapseWhitespace
import core.utils.isNotEmpty
import core.utils.normalize
import core.utils.unescapeHtml
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NavigationResult(
    val searchResult: SearchResult? = null,
    val categoryResult: CategoryResult? = null,
    val searchSubMenus: List<SearchSubMenu> = listOf(),
    override val contentUrl: String? = null,
    val notification: String? = null,
    val error: String? = null,
    val searchContentDTO: SearchContent? = null,
    /** The content of a category page: its landing content. */
    val content: ContentResponse? = null,
) : SearchResults, Parcelable {

    /**
     * Declared outside the constructor, so data-class copy() (used by plus) and equals neither
     * carry nor compare it.
     */
    override var suggestionString: String? = null

    override val responseType: ResponseType
        get() {
            when {
                // The checks run in order, so search hits win over category data. For example,
                // objectCount 5 with products and isRaysList true gives RAYS_LIST.
                searchResult != null && searchResult.objectCount != 0 && !searchResult.selectDTOs.isEmpty() ->
                    return if (searchResult.isRaysList) ResponseType.RAYS_LIST else ResponseType.SEARCH_RESULTS
                // This branch is skipped when the category is a valid custom measurement redirect
                // or has sub-menus, so such responses fall through to the contentUrl check.
                categoryResult?.categoryId != null && !categoryResult.isValidCustomMeasurementRedirect() && searchSubMenus.isEmpty() -> return ResponseType.CONTENT
                contentUrl.isNotEmpty() -> return ResponseType.REDIRECT
            }
            return ResponseType.NO_RESULTS
        }
    override val pipeline: String? get() = LUCIDWORKS
    override val searchSource: String? get() = LUCIDWORKS
    override val searchHub: String? get() = LUCIDWORKS
    override val searchExperience: String? get() = "SOLR"
    override val objectCount: Int get() = searchResult?.objectCount ?: 0
    /**
     * A numberPerPage of 0 or less falls back to the interface default.
     */
    override val pageSize: Int
        get() = (searchResult?.takeIf { it.numberPerPage > 0 }?.numberPerPage) ?: super.pageSize
    override val searchContent: SearchContent?
        get() = searchContentDTO?.takeIf {
            // The banner is kept only when its position lies in 0..objectCount inclusive. With
            // objectCount 20, position 20 is kept and 21 is dropped.
            it.searchBannerId != null && it.searchBannerPosition >= 0 && it.searchBannerPosition <= objectCount
        }
    override val trackingId: String? get() = searchResult?.searchTrackingId
    override val categoryId: String?
        get() = (categoryResult?.categoryId) ?: super.categoryId
    override val contentIdToLoad: String? get() = categoryId
    /**
     * Strips a leading "menu3" token followed by an underscore or the end, then leading
     * underscores, so "menu3_Tools" becomes "Tools". A null or empty result falls back to the
     * search string without backslashes or asterisks. The final text is trimmed and
     * HTML-unescaped, and an empty result becomes null.
     */
    override val resultsTitle: String?
        get() = (categoryResult
            ?.run { parentDescription?.replace(Regex("^menu3(?=_|$)"), "")?.trimStart('_')?.collapseWhitespace() }
            ?.ifEmpty { null }
            ?: searchResult
                ?.searchString
                ?.replace("\\", "")
                ?.normalize()
                ?.replace("*", ""))
        ?.let {
            it.trim().toString().unescapeHtml()?.ifEmpty { null }
        }
    override var searchProducts: List<SearchProduct>
        get() = searchResult?.selectDTOs ?: listOf()
        set(value) {
            // Any non-SelectDTO element throws IllegalArgumentException. When searchResult is
            // null, the assignment is silently ignored.
            require(value.all { it is SelectDTO }) { "Cannot mix and match CASS and SASS search responses" }
            searchResult?.selectDTOs = value.filterIsInstance<SelectDTO>()
        }
    override val facetGroupings: List<FacetGrouping>
        get() = when (responseType) {
            // Rays lists get a fixed distance facet placed before the response's own sub-menus.
            ResponseType.RAYS_LIST -> listOf(
                SearchSubMenu(
                    displayTitle = "Distance",
                    inputName = "distance_facet",
                    menuChoices = listOf(
                        MenuChoice(displayName = "Selected Store", submitValue = "STORE"),
                        MenuChoice(displayName = "Within 25 Miles", submitValue = "TWENTY_FIVE_MILES"),
                        MenuChoice(displayName = "Within 50 Miles", submitValue = "FIFTY_MILES"),
                        MenuChoice(displayName = "Within 100 Miles", submitValue = "ONE_HUNDRED_MILES"),
                        MenuChoice(displayName = "Within 150 Miles", submitValue = "ONE_HUNDRED_FIFTY_MILES"),
                        MenuChoice(displayName = "All Stores", submitValue = "ALL")
                    )
                )
            ) + searchSubMenus

            else -> searchSubMenus
        }

    override val specTypeFacet: String? get() = if (searchResult?.isRaysList == true) "sf_categoryHierarchy" else super.specTypeFacet

    override val isRaysList: Boolean get() = searchResult?.isRaysList == true

    /**
     * Requires a non-empty contentUrl, since a valid custom measurement redirect skips the CONTENT
     * branch and can only reach REDIRECT.
     */
    val isValidCustomMeasurementRedirect: Boolean get() = responseType == ResponseType.REDIRECT && categoryResult?.isValidCustomMeasurementRedirect() == true

    /**
     * Products from other that are not SelectDTO are dropped. If searchResult is null, the copy
     * keeps none of other's products.
     */
    override fun plus(other: SearchResults): SearchResults {
        return this.copy(
            searchResult = searchResult?.copy(
                selectDTOs = searchResult.selectDTOs + other.searchProducts.filterIsInstance<SelectDTO>()
            )
        )
    }

    companion object {
        private const val LUCIDWORKS = "Lucidworks"
    }
}
