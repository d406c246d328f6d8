/*
 * Three-argument callbacks selected by kind. Each combines the two captured values with the three
 * call arguments, casting every one of them to what its branch needs. Kinds 0 to 2 forward to
 * fragment helpers. Any other kind builds a confirmation dialog for deleting a search-history
 * entry. That dialog's confirm action is a kind-6 SwitchedFunction0, which removes the entry and
 * refreshes the adapter.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.databinding.ViewDataBinding

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.GiftRegistryMyRegistriesBinding
import com.bralalin.mobile.databinding.ListGiftRegistryBinding
import com.bralalin.mobile.databinding.NewMessageCenterLayoutBinding
import com.bralalin.mobile.giftregistry.features.myregistries.MyRegistryListFragment
import com.bralalin.mobile.messagecenter.NewMessageCenterFragment
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment
import com.bralalin.mobile.search.features.typeahead.HistoryCellAdapter
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity

import core.bralalin.MR
import core.bralalin.list.model.Registry
import core.bralalin.messsagecenter.model.PushNotificationDBO
import core.bralalin.preferencecenter.model.PreferenceLayout
import core.bralalin.search.SearchHistoryManager
import core.bralalin.search.model.SearchHistoryItem

import dev.icerock.moko.resources.format

/**
 * first and second are cast on each invoke, so their roles per kind matter. For example, kind 1
 * expects the binding as first and the fragment as second, the reverse of the order in which it
 * passes them on.
 */
class SwitchedFunction3(val kind: Int, val first: Any?, val second: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Every argument is cast before the call. p2 here, like p3 in kind 2, must be a non-null
        // Int.
        0 -> MyRegistryListFragment.showDeleteRegistryDialog(
            first as MyRegistryListFragment, second as GiftRegistryMyRegistriesBinding,
            p1 as Registry, p2 as Int, p3 as ListGiftRegistryBinding
        )

        // A message's long press (position p2 unused): its menu anchored at the row.
        1 -> NewMessageCenterFragment.onNotificationClick(
            p1 as PushNotificationDBO, second as NewMessageCenterFragment,
            first as NewMessageCenterLayoutBinding, (p3 as ViewDataBinding).root
        )

        // p1 to p3 are passed on, in that order, as the lazy item scope, the Composer and an Int.
        2 -> PreferenceCenterFragment.preferenceLayoutItem(
            first as PreferenceCenterFragment, second as PreferenceLayout,
            p1 as LazyItemScope, p2 as Composer, p3 as Int
        )

        // Resolved the span style's font through Compose's typeface resolver and set it as a
        // TypefaceSpan from start to end; the resolver type is internal to Compose UI text.
        3 -> throw ClassCastException("The span typeface resolver is internal to Compose UI text")

        else -> run {
            val activity = first as SearchEntryActivity
            val adapter = second as HistoryCellAdapter
            val item = p1 as SearchHistoryItem
            // Only offer deletion for entries that are still in the stored history
            if (SearchHistoryManager.history.contains(item)) {
                // The message is built by filling the entry's primaryText into the delete_entry
                // string resource, resolved against the activity.
                val builder = activity.makeDialog(
                    com.bralalin.mobile.R.string.delete_history_title,
                    MR.strings.delete_entry.format(item.primaryText).toString(activity)
                )
                builder.setPositiveButton(R.string.search_delete)
                // Confirming runs the kind-6 action, which removes this item and submits up to ten
                // remaining history entries to adapter.
                builder.showWithPositive(SwitchedFunction0(item, adapter, activity))
            }
            // true is returned whether or not a dialog was shown, including when the entry is no
            // longer in the history.
            true
        }
    }
}
