package com.bralalin.mobile.orders

import com.melverix.MelveRixViewModel
import core.bralalin.orders.model.OrderList

class SpecialOrderViewModel : MelveRixViewModel() {
    /**
     * Set before any binding reads it. Holding it in a ViewModel keeps it across
     * configuration changes.
     */
    lateinit var socList: OrderList
}
