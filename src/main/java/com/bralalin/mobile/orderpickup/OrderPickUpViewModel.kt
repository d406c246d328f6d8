/*
 * Holds the pickup session and its store details for the parked screen. loadFromBundle must run
 * before either lateinit field is read.
 */
package com.bralalin.mobile.orderpickup

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import com.melverix.livedata.RequestedLiveData
import core.bralalin.orders.model.PickUpSession
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails

class OrderPickUpViewModel : MelveRixViewModel() {
    lateinit var pickUpSession: PickUpSession
    lateinit var storeDetails: MutableLiveData<out StoreDetails?>
    fun loadFromBundle(bundle: Bundle) {
        // This throws IllegalArgumentException when the extra is missing, so a bundle without a
        // session stops here.
        pickUpSession = requireNotNull(BundleCompat.getParcelable(bundle, "pickUpSession", PickUpSession::class.java))
        // Passed store details win; otherwise the current store is reused or the store is requested
        storeDetails = BundleCompat.getParcelable(bundle, "storeDetails", StoreDetails::class.java)
            ?.let { NonOptionalLiveData(it) }
            ?: requireNotNull(BundleCompat.getParcelable(bundle, "pickUpSession", PickUpSession::class.java)).storeNumber
                .let { if (it == StoreManager.getMyStoreNumber()) MutableLiveData(StoreManager.getMyStore()) else RequestedLiveData(StoreDetailsService.GetStoreDetails(it), this, null) }
    }

    companion object
}
