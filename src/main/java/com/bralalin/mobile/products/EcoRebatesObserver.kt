/*
 * For each newly shown orderable product, requests its eco-rebates by item id and posts the
 * response into the mediator; products that cannot be ordered leave the previous value in place.
 */
package com.bralalin.mobile.products

import androidx.lifecycle.MediatorLiveData
import com.bralalin.mobile.products.ProductDetailsViewModel.ProductObserver
import core.bralalin.ecorebates.EcoRebatesService
import core.bralalin.list.enqueue
import core.bralalin.products.model.ProductDetails

class EcoRebatesObserver(private val data: MediatorLiveData<Any?>) : ProductObserver() {
    override fun onProductChanged(product: ProductDetails) {
        if (product.orderable) EcoRebatesService.GetEcoRebates(product.itemId).enqueue { data.value = it }
    }
}
