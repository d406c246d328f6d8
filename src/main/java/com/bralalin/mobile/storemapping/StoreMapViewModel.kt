package com.bralalin.mobile.storemapping

import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import core.bralalin.storemapping.model.StoreLocation

class StoreMapViewModel : MelveRixViewModel() {
    /**
     * Must be assigned before it is read; earlier access throws.
     */
    lateinit var storeMaps: MutableLiveData<StoreLocation>
    val storeLocationsLive = MutableLiveData<StoreLocation>()
    companion object
}
