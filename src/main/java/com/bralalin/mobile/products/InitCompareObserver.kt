/*
 * Once per new item id, asks the search service for products to compare with the shown one and
 * stores the resulting table in the view model's compareProducts. Gift cards never start the
 * request, so their table keeps its previous value.
 */
package com.bralalin.mobile.products

import com.bralalin.mobile.products.ProductDetailsViewModel.ProductObserver
import core.bralalin.compare.model.CompareProducts
import core.bralalin.list.enqueue
import core.bralalin.products.model.ProductDetails
import core.bralalin.search.SearchAndSuggestService
import core.utils.toList

class InitCompareObserver(private val viewModel: ProductDetailsViewModel) : ProductObserver() {
    override fun onProductChanged(product: ProductDetails) {
        if (!product.isGiftCard) SearchAndSuggestService.GetProductCompare(product.productDTO).toList().enqueue { items ->
            // No other products clears the table's data; the shown product is the comparison's master.
            viewModel.compareProducts.value = items.takeIf { it.isNotEmpty() }?.let { CompareProducts.fromProducts(it, product) }
        }
    }
}
