/*
 * Holds one recent search entry that can be parcelled and serialized, and derives its display and
 * query values again on each access. Text is HTML-unescaped for display. Facets, search string and
 * category id are parsed from queryUrl when it is present.
 */
package core.bralalin.search.model

import android.os.Parcelable
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.search.UrlId
import core.bralalin.search.parseFacetsFromString
import core.utils.unescapeHtml
import io.ktor.http.encodeURLParameter
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SearchHistoryItem(
    val primaryText: String,
    val secondaryText: String?,
    val queryUrl: String?,
) : Parcelable {
    /** Creates an item without [secondaryText]. */
    constructor(primaryText: String, queryUrl: String? = null) : this(primaryText, null, queryUrl)

    val categoryId: String? get() = queryUrl?.let { UrlId.CATEGORY.extractId(it) }
    /**
     * A leading "All All" collapses to one, so "All All Shoes" displays as "All Shoes"; only a
     * match at the start is replaced.
     */
    val displayPrimaryText: String get() = primaryText.unescapeHtml().replace("^All All".toRegex(), "All")
    val displaySecondaryText: String? get() = secondaryText?.unescapeHtml()
    val facets: List<Facet> get() = queryUrl?.let { parseFacetsFromString(it).facets } ?: emptyList()
    val refinementText: String get() = primaryText.unescapeHtml().replace("^All ".toRegex(), "")
    val searchString: String? get() = queryUrl?.let { parseFacetsFromString(it).searchString }
    /**
     * Without queryUrl, builds a search page path from primaryText with spaces encoded as plus, so
     * "red shoes" becomes search=red+shoes, then passes it through resolveEnvironmentUrl.
     */
    val searchUrl: String get() = resolveEnvironmentUrl(queryUrl ?: "/search.html?search=${primaryText.encodeURLParameter(spaceToPlus = true)}")
    val showRefinement: Boolean get() = searchString == null

    /**
     * Matches are case-sensitive substring checks, and a leading "in " is stripped from
     * secondaryText first, so that prefix alone never matches.
     */
    fun applies(value: String) = primaryText.contains(value) || secondaryText?.replace("^in ".toRegex(), "")?.contains(value) == true
}
