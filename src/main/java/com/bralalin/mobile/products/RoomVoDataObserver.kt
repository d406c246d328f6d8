/*
 * For each new item id, looks up the room product id when the product needs the check. Otherwise
 * it posts null at once, so the previous product's id is cleared.
 */
package com.bralalin.mobile.products

import androidx.lifecycle.MediatorLiveData
import com.bralalin.mobile.products.ProductDetailsViewModel.ProductObserver
import core.bralalin.list.enqueue
import core.bralalin.products.ProductService
import core.bralalin.products.model.ProductDetails

class RoomVoDataObserver(private val data: MediatorLiveData<Any?>) : ProductObserver() {
    override fun onProductChanged(product: ProductDetails) {
        if (product.shouldCheckRoomVo) ProductService.GetRoomVOProductId(product.itemId).enqueue { data.value = it }
        else data.value = null
    }
}
