/*
 * For each newly shown orderable product that is not a train, requests its recent purchase count
 * by composite model number and posts the response. Other products leave the last count in place.
 */
package com.bralalin.mobile.products

import androidx.lifecycle.MediatorLiveData
import com.bralalin.mobile.products.ProductDetailsViewModel.ProductObserver
import core.bralalin.list.enqueue
import core.bralalin.products.model.ProductDetails
import core.bralalin.utils.qubit.QubitService

class PurchasedCountObserver(private val data: MediatorLiveData<Any?>) : ProductObserver() {
    override fun onProductChanged(product: ProductDetails) {
        if (product.orderable && !product.productDTO.isTrain)
            QubitService.GetRecentlyPurchasedCount(product.compositeModelNumber).enqueue { data.value = it }
    }
}
