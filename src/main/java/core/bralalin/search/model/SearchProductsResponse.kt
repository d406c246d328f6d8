/*
 * Models a search products response decoded from JSON and implements SearchResults over it,
 * mapping its fields to the interface's properties and deriving the response type, titles and typo
 * suggestions. Pages are joined with plus, which copies this response with the other page's
 * SearchItem entries appended. Parcel support is written by hand, so writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order. Lists are written as a
 * count followed by their elements, and the nullable searchContentDTO is written behind a 0/1
 * flag.
 */
package core.bralalin.search.model

import core.utils.normalize
import android.os.Parcel
import android.os.Parcelable
import core.utils.collapseWhitespace
import core.utils.isNotEmpty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Empty strings and any string containing " or " give a blank title, so "shoes or boots" yields
 * ""; other strings are normalized.
 */
val String.asSearchResultsTitle: String get() = if (isEmpty() || contains(" or ")) "" else normalize()

@Serializable
data class SearchProductsResponse(
    @SerialName("categoryHierarchy") val categoryHierarchy: String? = null,
    @SerialName("contentUrl") override val contentUrl: String? = null,
    @SerialName("facetGroups") val facetGroups: List<FacetGroup> = emptyList(),
    @SerialName("infoMessages") val infoMessages: List<String> = emptyList(),
    @SerialName("items") var items: List<SearchItem> = emptyList(),
    @SerialName("refinementId") val refinementId: String? = null,
    @SerialName("spellingSuggestions") val spellingSuggestions: List<String> = emptyList(),
    @SerialName("templateId") val templateId: String? = null,
    @SerialName("totalItems") val totalItems: Int = 0,
    @SerialName("trackingId") override val trackingId: String? = null,
    @SerialName("searchExperience") override val searchExperience: String? = null,
    @SerialName("pipeline") override val pipeline: String? = null,
    @SerialName("responseTime") val responseTime: Long = 0L,
    @SerialName("abTestArmId") val abTestArmId: String? = null,
    @SerialName("abTestId") val abTestId: String? = null,
    @SerialName("searchHub") override val searchHub: String? = null,
    @SerialName("searchContentDTO") val searchContentDTO: SearchContent? = null,
    @SerialName("correctedQuery") val correctedQuery: String? = null,
    @SerialName("searchSource") override val searchSource: String? = null
) : SearchResults, Parcelable {

    override val objectCount: Int
        get() = totalItems

    // Only SearchItem products may be stored in this response
    override var searchProducts: List<SearchProduct>
        get() = items
        set(value) {
            // A mixed list throws IllegalArgumentException here, so the filter below never drops
            // an element.
            require(value.all { it is SearchItem }) { "Cannot mix and match CASS and SASS search responses" }
            items = value.filterIsInstance<SearchItem>()
        }

    override val facetGroupings: List<FacetGrouping>
        get() = facetGroups

    override val contentIdToLoad: String?
        get() = templateId

    override val isRaysList: Boolean
        get() = false

    fun correctedQueryDisplay(searchString: String?): String? {
        // Returns null unless there is both a non-empty search string and a corrected query.
        if (searchString.isNullOrEmpty() || correctedQuery == null) return null
        return buildString {
            append("No results for \"")
            append(searchString)
            append("\". Showing results for \"")
            append(correctedQuery)
            append("\"")
        }
    }

    override operator fun plus(other: SearchResults): SearchResults {
        // Only the other page's SearchItem entries are kept, while totalItems and all other fields
        // stay this response's.
        val otherItems = other.collection.filterIsInstance<SearchItem>()
        return this.copy(items = items + otherItems)
    }

    override val suggestionString: String?
        get() = if (isTypoSearch) {
            spellingSuggestions.firstOrNull()
        } else null

    override val responseType: ResponseType
        get() = when {
            // Order matters: a positive totalItems wins even when a redirect exists. A redirect
            // counts only when redirectUrl is non-empty and doesn't contain home.html; anything
            // else is no results.
            totalItems > 0 -> ResponseType.SEARCH_RESULTS
            redirectUrl.isNotEmpty() && !redirectUrl!!.contains("home.html") -> ResponseType.REDIRECT
            else -> ResponseType.NO_RESULTS
        }

    // Null when there was no correction.
    override val resultsTitle: String?
        get() = correctedQuery?.collapseWhitespace()

    val isTypoSearch: Boolean
        get() = contentUrl.isNullOrEmpty() && spellingSuggestions.isNotEmpty()

    // Banner is shown only when it has an id and its position lies within the result count
    override val searchContent: SearchContent?
        get() = searchContentDTO
            ?.takeIf { it.searchBannerId != null }
            ?.takeIf { it.searchBannerPosition in 0..objectCount }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when it unparcels
         * this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SearchProductsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<SearchProductsResponse> {
        /**
         * Arguments are positional, so they must follow the constructor order as well as the order
         * used by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = SearchProductsResponse(
            parcel.readString(),
            parcel.readString(),
            MutableList(parcel.readInt()) { FacetGroup.CREATOR.createFromParcel(parcel) },
            parcel.createStringArrayList(),
            MutableList(parcel.readInt()) { SearchItem.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) SearchContent.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<SearchProductsResponse>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryHierarchy)
        parcel.writeString(contentUrl)
        parcel.writeInt(facetGroups.size)
        for (facet in facetGroups) facet.writeToParcel(parcel, flags)
        parcel.writeStringList(infoMessages)
        parcel.writeInt(items.size)
        for (item in items) item.writeToParcel(parcel, flags)
        parcel.writeString(refinementId)
        parcel.writeStringList(spellingSuggestions)
        parcel.writeString(templateId)
        parcel.writeInt(totalItems)
        parcel.writeString(trackingId)
        parcel.writeString(searchExperience)
        parcel.writeString(pipeline)
        parcel.writeLong(responseTime)
        parcel.writeString(abTestArmId)
        parcel.writeString(abTestId)
        parcel.writeString(searchHub)

        if (searchContentDTO == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            searchContentDTO.writeToParcel(parcel, flags)
        }
        parcel.writeString(correctedQuery)
        parcel.writeString(searchSource)
    }

    // No file descriptors are written, so the contents mask is 0.
    override fun describeContents() = 0
}
