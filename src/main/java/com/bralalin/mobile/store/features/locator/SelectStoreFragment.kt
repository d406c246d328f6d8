/*
 * Lists the stores found by the locator and lets the user pick one or, in view mode, browse and
 * call them. refreshUI keeps the results and either draws the list or, when no store is in range
 * and online mode is off, first shows a dialog. Picking a store fetches its details, selects it,
 * saves it as my store when a guest is signed in, sets RESULT_OK and goes back.
 */
package com.bralalin.mobile.store.features.locator

import android.app.Activity
import android.view.Menu
import android.view.View
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.databinding.ListStoreAndDistanceBinding
import com.bralalin.mobile.databinding.StoreLocatorStartBinding
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.view.BoundListAdapter
import com.melverix.dialPhoneNumber
import com.melverix.sendRequestDefault
import core.bralalin.account.AccountManager
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails
import core.bralalin.store.model.areStoresInRange
import core.bralalin.store.settings

class SelectStoreFragment : StoreLocatorFragment<StoreLocatorStartBinding>(R.layout.store_locator_start) {
    companion object {
        const val AUTO_SEARCH_KEY = "Auto Search"
    }

    private fun onBindingCreated(binding: StoreLocatorStartBinding) {
        initializeViews(binding)
        // Results kept from an earlier search are redrawn when the view is bound again; if there
        // are none, the list waits for refreshUI.
        if (stores.isNotEmpty())
            refreshUI(binding, stores)
    }

    private fun showStoresOnUI(binding: StoreLocatorStartBinding) {
        // The status view is hidden whether or not any store came back.
        binding.storeListView.visibility = if (stores.isEmpty()) View.GONE else View.VISIBLE
        binding.statusView.visibility = View.GONE

        binding.storeListView.adapter = object : BoundListAdapter<ListStoreAndDistanceBinding, StoreDetails>(R.layout.list_store_and_distance, BR.avec, stores) {
            override fun bindItem(binding: ListStoreAndDistanceBinding, item: StoreDetails) {
                super.bindItem(binding, item)

                with(binding) {
                    directionsButton.setOnClickListener { onStoreSelected(item) }
                    // viewMode swaps the buttons: browsing shows the phone button and hides
                    // directions, picking does the reverse, and the directions button is what
                    // selects a store.
                    directionsButton.visibility = if (viewMode) View.GONE else View.VISIBLE

                    // The details link is turned on only in online mode with a TabbedActivity
                    // host; otherwise the image view keeps the visibility its layout gives it.
                    if (StoreManager.isOnlineMode() && activity is TabbedActivity) {
                        imageView.setOnClickListener {
                            startFragment(StoreDetailsFragment.newInstance(item))
                        }
                        imageView.visibility = View.VISIBLE
                    }

                    phoneButton.visibility = if (viewMode) View.VISIBLE else View.GONE
                    phoneButton.setOnClickListener {
                        // Tapping does nothing for a store with no phone number.
                        item.phoneNumber?.let { dialPhoneNumber(it) }
                    }
                }
            }
        }
        hideSoftKeyboard()
    }

    fun onStoreSelected(store: StoreDetails) {
        // Read before the request, because handleStoreSelected makes the new store current, and
        // SetMyStore needs both the new number and the earlier one.
        val previousStoreNumber = StoreManager.currentStoreNumber
        val number = store.number
        sendRequestDefault(StoreDetailsService.GetStoreDetails(number)) { handleStoreSelected(number, previousStoreNumber, it) }
    }

    /** The picked store's details: it becomes the selected store, and the picker closes. */
    fun handleStoreSelected(number: String, previousStoreNumber: String, storeDetails: StoreDetails) {
        StoreManager.selectStore(storeDetails)
        if (AccountManager.isGuestSignedIn())
            StoreDetailsService.SetMyStore(number, previousStoreNumber).sendRequestDefault { }
        activityContext?.setResult(Activity.RESULT_OK)
        back()
    }

    override val title: CharSequence
        get() = if (viewMode) "Stores" else "Select a Preferred Store"

    /**
     * True when no StoreDetailsFragment is on the back stack and a store is already chosen; it
     * sets the title and decides which row buttons show.
     */
    val viewMode: Boolean
        get() = !backStackFragmentManager.containsFragmentInBackStack(StoreDetailsFragment::class.java) && StoreManager.hasStore()

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuClosed(menu: Menu) {}

    override fun getBinding(view: View): StoreLocatorStartBinding =
            StoreLocatorStartBinding.bind(view).also { onBindingCreated(it) }

    override fun refreshUI(binding: StoreLocatorStartBinding, result: List<StoreDetails>) {
        stores = result
        when {
            // The dialog appears only when no result is in range and online mode is off; since
            // either button turns online mode on, later refreshes go straight to the list.
            !result.areStoresInRange() && !StoreManager.isOnlineMode() -> {
                binding.statusView.visibility = View.GONE
                val builder = makeDialog(
                    "No Stores in Range",
                    "You don't have any stores within 300 miles, you can shop online without selecting a store"
                )
                builder.setPositiveButton(R.string.search)
                builder.setNegativeButton(R.string.cancel)
                builder.show { resultCode ->
                    // Switch the store mode to online
                    StoreManager.settings.putBoolean("online", true)
                    // The positive button reruns the search by clicking the search button; the
                    // other button shows the list as it is and makes the search button visible.
                    if (resultCode == Activity.RESULT_OK) {
                        binding.searchButton.performClick()
                    } else {
                        showStoresOnUI(binding)
                        binding.searchButton.visibility = View.VISIBLE
                    }
                }
            }

            else -> showStoresOnUI(binding)
        }
    }
}
