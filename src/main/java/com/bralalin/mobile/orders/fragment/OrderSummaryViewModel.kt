/*
 * Holds the order and its product-details request for OrderSummaryFragment, which must set both
 * lateinit fields before any lazy LiveData is first read. trackingLiveData pairs the displayable
 * products with the loaded details, and trackingProducts does the same for each tracking detail.
 * secondaryLiveData exposes the request's error. productsOf keeps only the ProductDetails entries
 * from the loaded array.
 */
package com.bralalin.mobile.orders.fragment

import androidx.lifecycle.map
import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData
import core.bralalin.orders.model.OrderTrackerResult
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.associateProducts

class OrderSummaryViewModel : MelveRixViewModel() {
    val trackingLiveData by lazy { products.map { associateProducts(order.displayableProducts, productsOf(it)) } }
    val secondaryLiveData by lazy { products.error }
    /** For each tracking detail of the order, its products with their details. */
    val trackingProducts by lazy { products.map { loaded -> order.trackingDetails.map { associateProducts(it.trackingProducts, productsOf(loaded)) } } }

    lateinit var order: OrderTrackerResult
    lateinit var products: RequestedLiveData<*>

    private fun productsOf(loaded: Any?) = (loaded as Array<*>?)?.filterIsInstance<ProductDetails>()
}
