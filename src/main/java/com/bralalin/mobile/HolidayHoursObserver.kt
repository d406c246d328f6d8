/*
 * Reacts to a store's details by requesting that store's holiday hours and posting the result,
 * cast to a nullable list, into the home view model's holidayHours live data through postValue.
 */
package com.bralalin.mobile

import com.bralalin.mobile.store.features.details.StoreObserver
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.model.HolidayHours
import core.bralalin.store.model.StoreDetails
import core.utils.toList

class HolidayHoursObserver(val viewModel: HomeFragment.HomeViewModel) : StoreObserver() {
    override fun onStoreDetailsChanged(store: StoreDetails) {
        StoreDetailsService.GetHolidayHours(store.storeNumber).toList()
            .uponResponse { hours, _ -> @Suppress("UNCHECKED_CAST") viewModel.holidayHours.value.postValue(hours as List<HolidayHours>?) }
    }
}
