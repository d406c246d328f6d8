/*
 * Exposes the stored tracked orders as LiveData built from the database's orders flow.
 */
package com.bralalin.mobile.orders

import androidx.lifecycle.asLiveData
import com.melverix.MelveRixViewModel
import core.bralalin.orders.OrderTrackerDatabase

class OrderTrackerViewModel : MelveRixViewModel() {
    val orders = OrderTrackerDatabase.getOrdersFlow().asLiveData()
}
