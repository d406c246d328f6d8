package com.bralalin.mobile.store.features.details

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import core.bralalin.store.model.StoreDetails

/**
 * Both mediators are lazy, so no holiday-hours or map request runs until a screen first reads that
 * property.
 */
class StoreDetailsViewModel : MelveRixViewModel() {
    val storeDetailsLiveData = MutableLiveData<StoreDetails>()

    val holidayHours by lazy {
        // A MediatorLiveData watches its source only while it has active observers.
        MediatorLiveData<Any>().apply { addSource(storeDetailsLiveData, HolidayHoursObserver(this)) }
    }

    val storeMaps by lazy {
        MediatorLiveData<Any>().apply { addSource(storeDetailsLiveData, StoreMapsObserver(this)) }
    }
}
