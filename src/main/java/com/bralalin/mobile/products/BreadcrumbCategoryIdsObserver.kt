/*
 * When the shown product's item id changes and it has an original category id, requests that
 * category's breadcrumbs and publishes the list into the given mediator. Products without one
 * leave the mediator's value untouched.
 */
package com.bralalin.mobile.products

import androidx.lifecycle.MediatorLiveData
import com.bralalin.mobile.products.ProductDetailsViewModel.ProductObserver
import core.bralalin.list.enqueue
import core.bralalin.products.model.ProductDetails
import core.bralalin.search.CategoryAndSearchService
import core.utils.toList

class BreadcrumbCategoryIdsObserver(private val data: MediatorLiveData<Any?>) : ProductObserver() {
    override fun onProductChanged(product: ProductDetails) {
        product.productDTO.originalCategoryId?.let { CategoryAndSearchService.GetCategoryBreadcrumbsById(it).toList().enqueue { response -> data.value = response } }
    }
}
