/*
 * Base for the observers behind the store-details mediators. It ignores null details and calls
 * onStoreDetailsChanged only when store.storeNumber differs from the number it saved last, then
 * saves store.number in its place.
 */
package com.bralalin.mobile.store.features.details

import androidx.lifecycle.Observer
import core.bralalin.store.model.StoreDetails

abstract class StoreObserver : Observer<StoreDetails?> {
    private var storeNumber: String? = null
    abstract fun onStoreDetailsChanged(store: StoreDetails)
    override fun onChanged(store: StoreDetails?) {
        if (store != null && storeNumber != store.storeNumber) {
            storeNumber = store.number
            onStoreDetailsChanged(store)
        }
    }
}
