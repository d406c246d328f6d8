package unnamed

import com.bralalin.mobile.databinding.SearchEntryScreenBinding
import com.bralalin.mobile.databinding.SearchHeaderBinding
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.search.features.typeahead.`SearchEntryActivity$historyAdapter$2$1`
import com.russhwolf.settings.SharedPreferencesSettings

import core.bralalin.search.SearchHistoryManager
import core.bralalin.search.settings

class SearchEntryInitializer(val activity: SearchEntryActivity, val id: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val binding = SearchEntryScreenBinding.inflate(activity.layoutInflater)
                return binding
            }
            1 -> {
                val layoutInflater = activity.layoutInflater
                val container = activity.parentBinding.searchBody.headerContainer
                // attachToParent is true, so the header is added to headerContainer right away.
                // parentBinding must already be inflated.
                val binding = SearchHeaderBinding.inflate(layoutInflater, container, true)
                return binding
            }
            2 -> {
                // Shows at most the ten most recent searches
                val list = SearchHistoryManager.history.take(10)
                val adapter = `SearchEntryActivity$historyAdapter$2$1`(activity, list)
                // Handlers are set after construction, and both capture the activity.
                adapter.clickHandler = IndexedCallback(activity, 16)
                adapter.actionHandler = IndexedBiCallback(4, activity, adapter)
                return adapter
            }
            else -> {
                // Clears the stored search history and hides the history section
                activity.searchBinding.historyLayout.visibility = 8
                (settings as SharedPreferencesSettings).o("history")
                // The adapter is emptied after the stored history is cleared, so the list on
                // screen matches the store.
                activity.searchAdapter.bindList(emptyList())
                return Unit
            }
        }
    }
}
