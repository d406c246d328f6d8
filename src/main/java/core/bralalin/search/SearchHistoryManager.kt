/*
 * Stores recent searches as one serialized list under the history key of the search_history
 * settings. Each call reads or rewrites that stored list, with no copy kept in memory.
 */
package core.bralalin.search

import com.russhwolf.settings.ObservableSettings
import core.bralalin.search.model.SearchHistoryItem
import core.utils.SerializedPrefsManager
import core.utils.createSettings
import kotlinx.serialization.builtins.ListSerializer

internal val settings: ObservableSettings by lazy { createSettings("search_history") }

object SearchHistoryManager : SerializedPrefsManager {
    /** This manager, for callers that ask for the instance. */
    val instance: SearchHistoryManager get() = this

    /** The saved searches, newest first. */
    val history: List<SearchHistoryItem> @JvmName("historyItems") get() = getHistory()

    fun getHistory() = settings.getSerialized(
        ListSerializer(SearchHistoryItem.serializer()),
        "history"
    ).orEmpty()

    fun removeHistory(history: SearchHistoryItem) {
        settings.putSerialized(
            ListSerializer(SearchHistoryItem.serializer()),
            "history",
            getHistory().filterNot {
                // Every stored entry equal to the given one is removed.
                it == history
            }
        )
    }

    fun addHistory(history: SearchHistoryItem) {
        val newHistory = getHistory().toMutableList().apply {
            // A repeated entry moves to the front, since distinct keeps the first copy, and
            // take(30) drops the oldest entries beyond thirty.
            add(0, history)
        }.distinct().take(30)

        settings.putSerialized(ListSerializer(SearchHistoryItem.serializer()), "history", newHistory)
    }
}
