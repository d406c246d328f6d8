/*
 * Serializable search-query payload. Language, searchHub and facetState are written under
 * bralalin_-prefixed JSON keys, and language defaults to en-us.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.search.model.SearchResults
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class QBSearchQuery(
    val id: String?,
    val term: String? = null,
    @SerialName("bralalin_language") val language: String = "en-us",
    @SerialName("bralalin_searchHub") val searchHub: String? = null,
    @SerialName("bralalin_facetState") val facetState: List<QBFacetState>? = null,
) {

    /**
     * Copies id from trackingId and searchHub from the results, and always sets language to en-us.
     */
    constructor(
        searchResults: SearchResults,
        term: String?,
        facetState: ArrayList<QBFacetState>?,
    ) : this(
        id = searchResults.trackingId,
        term = term,
        language = "en-us",
        searchHub = searchResults.searchHub,
        facetState = facetState,
    )
}
