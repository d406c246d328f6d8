/*
 * Hosts checkout as a modal activity. onCreate copies the CheckoutState parcelable from the
 * "state" extra into the shared CheckoutViewModel. On first creation it opens
 * PickupAndShippingFormFragment with an isPickup flag read from that state. It then observes the
 * store flow so pickupStore follows the current store. Forbidden and not-found client errors
 * cancel the request and leave the screen instead of taking the parent's dialog path.
 */
package com.bralalin.mobile.checkout

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.melverix.service.RestService
import core.bralalin.checkout.model.CheckoutState
import core.bralalin.store.StoreManager
import core.bralalin.store.model.Store
import core.bralalin.store.model.StoreDetails
import core.utils.livedata.observeFlow
import java.net.HttpURLConnection

class CheckoutActivity : ModalFragmentActivity() {
    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModelProvider.get(CheckoutViewModel::class.java)
        // The state is read from the intent extras on every onCreate, recreation included, so the
        // view model holds the launch state again each time.
        model.checkoutState = BundleCompat.getParcelable(
            extras,
            "state",
            CheckoutState::class.java
        )

        // After recreation the fragment is not started again.
        if (savedInstanceState == null) {
            val model = viewModelProvider.get(CheckoutViewModel::class.java)
            // A missing state or flag opens the form with isPickup false.
            val pickup = model.checkoutState?.pickupQualified ?: false
            startFragment(
                PickupAndShippingFormFragment::class.java to bundleOf("isPickup" to pickup),
                null
            )
        }
        // A null store from the flow clears pickupStore.
        StoreManager.storeFlow().observeFlow(this) { setPickupStore(it?.toStore()) }
    }

    /** The selected store, where the order's pickup lines wait; follows the store the guest picks. */
    internal var pickupStore: Store? = null

    private fun setPickupStore(store: Store?) {
        pickupStore = store
    }

    override fun <T : Any> showClientErrorDialog(restService: RestService<T>, statusCode: Int) = when (statusCode) {
        HttpURLConnection.HTTP_FORBIDDEN,
        HttpURLConnection.HTTP_NOT_FOUND -> {
            // The request is cancelled before going back, so its response is not handled after the
            // screen closes.
            restService.cancel()
            onBackPressed()
        }

        else -> super.showClientErrorDialog(restService, statusCode)
    }
}

/** The store record as the store picker hands it on. */
private fun StoreDetails.toStore() = Store(this)
