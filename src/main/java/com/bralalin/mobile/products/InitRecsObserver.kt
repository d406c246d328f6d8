/*
 * Once per new item id, loads the "also bought" products for the shown item and stores them in the
 * view model's recommendations.
 */
package com.bralalin.mobile.products

import com.bralalin.mobile.products.ProductDetailsViewModel.ProductObserver
import core.bralalin.list.enqueue
import core.bralalin.products.ProductService
import core.bralalin.products.model.ProductDetails
import core.bralalin.search.SearchAndSuggestService
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.toList

class InitRecsObserver(private val viewModel: ProductDetailsViewModel) : ProductObserver() {
    override fun onProductChanged(product: ProductDetails) {
        // The flag is read on every product change, so toggling it applies to the next item shown;
        // SASS is queried by item id, the other service by composite model number.
        val useSASS = FeatureFlagName.enableSASSRecommendations.isEnabled()
        val service =
            if (useSASS) SearchAndSuggestService.GetAlsoBoughtProducts(product.itemId).toList()
            else ProductService.GetAlsoBoughtProducts(product.compositeModelNumber).toList()
        service.enqueue { viewModel.recommendations.value = it }
    }
}
