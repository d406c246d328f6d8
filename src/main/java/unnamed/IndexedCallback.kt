package unnamed

import androidx.core.os.bundleOf

import com.bralalin.mobile.databinding.SearchTypeaAheadCellBinding
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.melverix.finishWithExtras

import core.bralalin.search.model.SearchHistoryItem

/**
 * A history row's click on the search entry screen (kind 16, the only one the callers use): the
 * screen closes with result 27 and the item under "DATA", which SearchEntryActivity's result
 * handler searches again.
 */
class IndexedCallback(private val activity: SearchEntryActivity, private val kind: Int) :
    (SearchHistoryItem, Int, SearchTypeaAheadCellBinding) -> Unit {
    override fun invoke(item: SearchHistoryItem, position: Int, binding: SearchTypeaAheadCellBinding) {
        activity.finishWithExtras(27, bundleOf("DATA" to item))
    }
}
