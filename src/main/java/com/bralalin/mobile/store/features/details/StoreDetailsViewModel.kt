/*
 * Holds the shown store's details and derives holiday hours and store maps from them. handleExtras
 * sets storeDetailsLiveData at once and then sends a fresh details request, whose response
 * StoreDetailsCallback writes to the same LiveData. Both mediators observe that LiveData and fetch
 * their own data when the store changes.
 */
package com.bralalin.mobile.store.features.details

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails

class StoreDetailsViewModel : MelveRixViewModel() {
    val storeDetailsLiveData = MutableLiveData<StoreDetails>()

    /**
     * Built on first read; from then on, each store that storeDetailsLiveData emits and that
     * HolidayHoursObserver lets through starts a holiday-hours fetch.
     */
    val holidayHours by lazy {
        MediatorLiveData<Any>().apply { addSource(storeDetailsLiveData, HolidayHoursObserver(this)) }
    }

    val storeMaps by lazy {
        MediatorLiveData<Any>().apply { addSource(storeDetailsLiveData, StoreMapsObserver(this)) }
    }

    /**
     * Shows the store handed in under [StoreDetailsFragment.TAG], else my store, and asks for its
     * latest details.
     */
    fun handleExtras(extras: Bundle) {
        val details = BundleCompat.getParcelable(extras, StoreDetailsFragment.TAG, StoreDetails::class.java)
            ?: StoreManager.currentStore ?: return
        // Set before the request so the screen has the known details while the fresh ones load.
        storeDetailsLiveData.value = details
        StoreDetailsService.GetStoreDetails(details.number).uponResponse(StoreDetailsCallback(this, details))
    }
}
