package core.bralalin.search

import core.bralalin.search.model.SearchHistoryItem

/**
 * Temporary stand-in (issue 7) for src/main/java/core/bralalin/search/SearchHistoryManager.kt,
 * which needs the search part to compile: only the member the product lookups call, keeping the
 * history in memory, newest first. The search part (issue 6) deletes this file when it brings the
 * real one into the build.
 */
object SearchHistoryManager {
    private val history = mutableListOf<SearchHistoryItem>()

    fun addHistory(item: SearchHistoryItem) {
        synchronized(history) {
            history.remove(item)
            history.add(0, item)
        }
    }
}
