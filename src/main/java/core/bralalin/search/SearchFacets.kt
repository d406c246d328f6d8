package core.bralalin.search

import core.bralalin.search.model.Facet

/**
 * Query is null when there is no q parameter or the URL fails to parse.
 */
class SearchFacets(
    val query: String?,
    val facets: List<Facet>
) {
    /** The [query], as the history items read it. */
    val searchString: String? get() = query
}
