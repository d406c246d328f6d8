package com.bralalin.mobile.orderpickup

import com.melverix.MelveRixViewModel
import core.bralalin.orders.model.ReadyToPickUpResponse
import unnamed.ResultSupplier

class PickupListViewModel: MelveRixViewModel() {
    /**
     * Set by the list activity; reading it first throws.
     */
    lateinit var response: ReadyToPickUpResponse
    val preselectedStores = ArrayList<String>()
    var preselected : String? = null
    /**
     * Built on first access only.
     */
    val responseLazy = lazy(ResultSupplier(this, 4))
}
