package com.bralalin.mobile.orders.fragment

import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData
import core.bralalin.orders.model.OrderTrackerResult

class OrderSummaryViewModel : MelveRixViewModel() {
    /**
     * Reads products on first access, which must come after products is assigned.
     */
    val trackingLiveData by lazy { products.data }
    val secondaryLiveData by lazy { products.error }

    lateinit var order: OrderTrackerResult
    lateinit var products: RequestedLiveData<*>
}
