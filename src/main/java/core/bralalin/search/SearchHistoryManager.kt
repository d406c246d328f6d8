package core.bralalin.search

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings
import core.bralalin.search.model.SearchHistoryItem
import core.utils.SerializedPrefsManager
import kotlinx.serialization.builtins.ListSerializer

internal val settings: ObservableSettings by lazy { Settings() as ObservableSettings }

object SearchHistoryManager : SerializedPrefsManager {
    /**
     * A null result from getSerialized becomes an empty list.
     */
    fun getHistory() = getSerialized(
        settings,
        ListSerializer(SearchHistoryItem.serializer()),
        "history"
    ).orEmpty()

    /**
     * Removes every entry equal to the given item, not only the first.
     */
    fun removeHistory(history: SearchHistoryItem) {
        putSerialized(
            settings,
            ListSerializer(SearchHistoryItem.serializer()),
            "history",
            getHistory().filterNot {
                it == history
            }
        )
    }

    fun addHistory(history: SearchHistoryItem) {
        // The new entry goes first, so distinct keeps it and drops older duplicates; the list is
        // capped at 30.
        val newHistory = getHistory().toMutableList().apply {
            add(0, history)
        }.distinct().take(30)

        putSerialized(settings, ListSerializer(SearchHistoryItem.serializer()), "history", newHistory)
    }
}
