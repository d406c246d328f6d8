/*
 * For a newly shown gift card, builds a one-entry list of gift-card variations for its item id;
 * any other product leaves the mediator untouched.
 */
package com.bralalin.mobile.products

import androidx.lifecycle.MediatorLiveData
import com.bralalin.mobile.products.ProductDetailsViewModel.ProductObserver
import core.bralalin.list.enqueue
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.Variations

class GiftCardVariationsObserver(private val data: MediatorLiveData<List<Variations>>) : ProductObserver() {
    override fun onProductChanged(product: ProductDetails) {
        if (product.isGiftCard)
            // Electronic gift cards first fetch their id from the service, so the list arrives
            // later; physical ones use the fixed id on the next line at once.
            if (product.isEGiftCard) ProductDetailsService.GetGiftCardId().enqueue { data.value = listOf(Variations.createGiftCardVariations(product.itemId, it)) }
            else data.value = listOf(Variations.createGiftCardVariations(product.itemId, "1642874254335002"))
    }
}
