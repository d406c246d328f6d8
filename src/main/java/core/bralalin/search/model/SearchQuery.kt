/*
 * Maps query kinds to their string codes, and treats only the bargain code as a rays list.
 */
package core.bralalin.search.model

enum class SearchQuery(val queryType: String) {
    ALL_ITEMS("allItems"), AVAILABLE_IN_STORE("storeItems"), AVAILABLE_BARGAINS("bargainItems");

    companion object {
        fun isRaysList(query: String?) = query == AVAILABLE_BARGAINS.queryType
    }
}
