package com.bralalin.mobile.orders

import com.melverix.MelveRixViewModel
import core.bralalin.orders.model.OrderList

class SpecialOrderViewModel : MelveRixViewModel() {
    /**
     * Null until a special order list is assigned. Holding it in a ViewModel keeps it across
     * configuration changes.
     */
    var orderList: OrderList? = null
}
