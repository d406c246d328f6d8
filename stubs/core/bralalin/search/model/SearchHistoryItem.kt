package core.bralalin.search.model

/**
 * Temporary stand-in (issue 7) for src/main/java/core/bralalin/search/model/SearchHistoryItem.kt,
 * which needs the search part's facets to compile: the item's fields only. The search part
 * (issue 6) deletes this file when it brings the real one into the build.
 */
data class SearchHistoryItem(
    val primaryText: String,
    val secondaryText: String?,
    val queryUrl: String?,
)
