package unnamed

import com.bralalin.mobile.databinding.SearchEntryScreenBinding
import com.bralalin.mobile.databinding.SearchHeaderBinding
import com.bralalin.mobile.databinding.SearchTypeaAheadCellBinding
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.search.features.typeahead.HistoryCellAdapter
import com.russhwolf.settings.SharedPreferencesSettings

import core.bralalin.search.SearchHistoryManager
import core.bralalin.search.model.SearchHistoryItem
import core.bralalin.search.settings

/** The search entry screen's lazy values, by [id]: its binding (0), its header (1), the history adapter (2); 3 clears the history. */
@Suppress("UNCHECKED_CAST")
class SearchEntryInitializer<T>(val activity: SearchEntryActivity, val id: Int) : Function0<T> {

    override fun invoke(): T {
        when (id) {
            0 -> {
                val binding = SearchEntryScreenBinding.inflate(activity.layoutInflater)
                return binding as T
            }
            1 -> {
                val layoutInflater = activity.layoutInflater
                val container = activity.parentBinding.header.addOnContainer
                // attachToParent is true, so the header is added to headerContainer right away.
                // parentBinding must already be inflated.
                val binding = SearchHeaderBinding.inflate(layoutInflater, container, true)
                return binding as T
            }
            2 -> {
                // Shows at most the ten most recent searches
                val list = SearchHistoryManager.history.take(10)
                val adapter = HistoryCellAdapter(activity, list.toMutableList())
                // Handlers are set after construction, and both capture the activity.
                adapter.clickHandler = IndexedCallback(activity, 16)
                // A long press offers to delete the entry (SwitchedFunction3 kind 4).
                @Suppress("UNCHECKED_CAST")
                adapter.itemLongClickHandler = SwitchedFunction3(4, activity, adapter) as (SearchHistoryItem, Int, SearchTypeaAheadCellBinding) -> Boolean
                return adapter as T
            }
            else -> {
                // Clears the stored search history and hides the history section
                activity.searchBinding.historyContainer.visibility = 8
                (settings as SharedPreferencesSettings).remove("history")
                // The adapter is emptied after the stored history is cleared, so the list on
                // screen matches the store.
                activity.historyAdapter.submitList(emptyList())
                return Unit as T
            }
        }
    }
}
