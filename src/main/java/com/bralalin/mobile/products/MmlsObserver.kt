/*
 * For each newly shown product whose MML components should show, fetches them by item id into the
 * mediator; otherwise nothing is requested and the last value stays.
 */
package com.bralalin.mobile.products

import androidx.lifecycle.MediatorLiveData
import com.bralalin.mobile.products.ProductDetailsViewModel.ProductObserver
import core.bralalin.list.enqueue
import core.bralalin.products.ProductService
import core.bralalin.products.model.ProductDetails
import core.utils.toList

class MmlsObserver(private val data: MediatorLiveData<Any?>) : ProductObserver() {
    override fun onProductChanged(product: ProductDetails) {
        if (product.showMmlComponents) ProductService.GetMMLs(product.itemId).toList().enqueue { data.value = it }
    }
}
