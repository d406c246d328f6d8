/*
 * When StoreObserver passes on a store, requests its SVG store maps by number and sets the
 * response, turned into a list by toList, as the mediator's value.
 */
package com.bralalin.mobile.store.features.details

import androidx.lifecycle.MediatorLiveData
import core.bralalin.store.model.StoreDetails
import core.bralalin.storemapping.StoreMapService
import core.utils.toList

class StoreMapsObserver(private val mediator: MediatorLiveData<Any>) : StoreObserver() {
    override fun onStoreDetailsChanged(store: StoreDetails) {
        StoreMapService.GetSVGStoreMaps(store.number).toList()
                .uponResponse { mediator.value = it }
    }
}
