/*
 * Reuses the store locator to pick authorized stores: each result refresh rebuilds an
 * AuthorizedStoreAdapter preselected with the store ids from the hosting activity's
 * SELECTED_STORES extra, and the save button returns the adapter's selection under ADDED_STORES
 * with RESULT_OK before finishing.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.View
import androidx.core.view.isGone
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityAuthorizedStoreLocatorBinding
import com.bralalin.mobile.store.features.locator.StoreLocatorFragment
import com.bralalin.mobile.view.listVisibility
import core.bralalin.store.model.StoreDetails

class AddAuthorizedStoresFragment : StoreLocatorFragment<ActivityAuthorizedStoreLocatorBinding>(R.layout.activity_authorized_store_locator) {
    override val title: CharSequence = "Select Stores"

    override fun getBinding(view: View): ActivityAuthorizedStoreLocatorBinding {
        return ActivityAuthorizedStoreLocatorBinding.bind(view).apply {
            onBindingCreated(this)
        }
    }

    private fun onBindingCreated(binding: ActivityAuthorizedStoreLocatorBinding) {
        initializeViews(binding.locator)
        binding.saveButton.setOnClickListener { onSaveStorePressed() }
    }

    override fun refreshUI(binding: ActivityAuthorizedStoreLocatorBinding, result: List<StoreDetails>) = with(binding.locator) {
        stores = result
        storeListView.visibility = listVisibility(stores)
        statusView.isGone = true
        // A missing activity or missing extra passes null as the preselection.
        storeListView.adapter = AuthorizedStoreAdapter(stores, activity?.intent?.getIntegerArrayListExtra("SELECTED_STORES"))
    }

    /**
     * If no adapter has been set yet, the activity finishes without setting a result, so the
     * caller gets the default canceled result.
     */
    fun onSaveStorePressed() {
        (binding?.locator?.storeListView?.adapter as AuthorizedStoreAdapter?)?.let {
            // ArrayList copies the selection, so the extra holds a snapshot rather than the
            // adapter's live collection.
            val data = Intent().putExtra(
                ADDED_STORES, ArrayList(it.selectedStores)
            )
            activity?.setResult(Activity.RESULT_OK, data)
        }
        activity?.finish()
    }

    override val showOpeningSoonStores = true

    override fun onPrepareMenu(menu: Menu) {}
    override fun onMenuClosed(menu: Menu) {}

    companion object {
        const val ADDED_STORES = "ADDED_STORES"
    }
}
