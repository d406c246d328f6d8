/*
 * Callback for a store-details request made by StoreDetailsViewModel; a response replaces the view
 * model's details LiveData value, which the holiday-hours and store-maps mediators both observe.
 */
package com.bralalin.mobile.store.features.details

import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails
import core.utils.http.Callback

class StoreDetailsCallback(private val viewModel: StoreDetailsViewModel, private val details: StoreDetails) :
        Callback<StoreDetails> {

    override fun handleResponse(response: StoreDetails) {
        viewModel.storeDetailsLiveData.value = response
    }

    override fun onFail(e: Throwable): Boolean {
        // True only when the store that was asked for is still the current store, false for any
        // other store.
        return details.number == StoreManager.currentStoreNumber
    }

    override fun onCancel(): Boolean = false
}
