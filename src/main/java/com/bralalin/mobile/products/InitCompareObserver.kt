package com.bralalin.mobile.products

import com.bralalin.mobile.products.ProductDetailsViewModel.ProductObserver
import core.bralalin.list.enqueue
import core.bralalin.products.model.ProductDetails
import core.bralalin.search.SearchAndSuggestService
import core.utils.toList

/**
 * Gift cards get no comparison request, so compareProducts keeps whatever it held before.
 */
class InitCompareObserver(private val viewModel: ProductDetailsViewModel) : ProductObserver() {
    override fun onProductChanged(product: ProductDetails) {
        if (!product.isGiftCard) SearchAndSuggestService.GetProductCompare(product.productDTO).toList().enqueue { viewModel.compareProducts.value = it }
    }
}
