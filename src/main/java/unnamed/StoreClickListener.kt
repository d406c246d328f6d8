/*
 * Handles clicks on a store row: kind 0 selects the store, kind 1 opens its details, and any other
 * kind dials its display phone when it has one.
 */
package unnamed

import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.melverix.dialPhoneNumber
import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails

class StoreClickListener(
    val fragment: SelectStoreFragment,
    val details: StoreDetails,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.onStoreSelected(details)
            1 -> {
                // The details are passed only for a store other than the selected one. For the
                // selected store, the `TAG` argument is null.
                val arguments = bundleOf(StoreDetailsFragment.TAG to details.takeIf { it.number != StoreManager.selectedStoreNumber() })
                fragment.startPresenter(StoreDetailsFragment::class.java, arguments)
            }
            else -> details.displayPhone?.let { dialPhoneNumber(fragment, it) }
        }
    }
}
