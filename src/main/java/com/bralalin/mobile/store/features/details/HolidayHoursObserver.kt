/*
 * When StoreObserver passes on a store, requests that store's holiday hours by its number and sets
 * the response, turned into a list by toList, as the mediator's value.
 */
package com.bralalin.mobile.store.features.details

import androidx.lifecycle.MediatorLiveData
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.model.StoreDetails
import core.utils.toList

class HolidayHoursObserver(private val mediator: MediatorLiveData<Any>) : StoreObserver() {
    override fun onStoreDetailsChanged(store: StoreDetails) {
        StoreDetailsService.GetHolidayHours(store.number).toList()
                .uponResponse { mediator.value = it }
    }
}
