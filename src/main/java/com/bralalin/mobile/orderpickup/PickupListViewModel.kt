/*
 * Keeps the ready-to-pickup response, the preselected store numbers and a lazily created product
 * request for the pickup list screen.
 */
package com.bralalin.mobile.orderpickup

import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData
import core.bralalin.orders.model.ReadyToPickUpResponse
import core.bralalin.products.model.ProductDetails
import unnamed.ResultSupplier

class PickupListViewModel: MelveRixViewModel() {
    lateinit var response: ReadyToPickUpResponse
    val preselectedStores = ArrayList<String>()
    var preselected : String? = null
    @Suppress("UNCHECKED_CAST")
    val responseLazy = lazy(ResultSupplier(this, 4)) as Lazy<RequestedLiveData<List<ProductDetails>>>
}
