/*
 * Lists five kinds of search response, including redirects and the no-results case.
 */
package core.bralalin.search.model

enum class ResponseType {
    SEARCH_RESULTS, RAYS_LIST, CONTENT, REDIRECT, NO_RESULTS
}
