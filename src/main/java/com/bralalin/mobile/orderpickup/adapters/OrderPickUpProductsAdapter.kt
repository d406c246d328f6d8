/*
 * Shows a recycler list of pick-up items, each paired with optional product details. Every entry
 * gets its own data-bound pick_up_order_product_cell, filled by a ProductCellBinder that is built
 * from the pair and the constant 0.
 */
package com.bralalin.mobile.orderpickup.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.PickUpOrderProductCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.applyBinding
import core.bralalin.orders.model.PickUpItem
import core.bralalin.products.model.ProductDetails
import unnamed.DeferredViewProvider
import unnamed.IndexProvider
import unnamed.ProductCellBinder

class OrderPickUpProductsAdapter : SimpleBoundAdapter<PickUpOrderProductCellBinding>() {
    /**
     * Only the default setter exists, so assigning a new list does not notify the adapter; the
     * caller must trigger a refresh before the row count or contents change.
     */
    var products: List<Pair<PickUpItem, ProductDetails?>> = emptyList()

    override fun getItemCount(): Int {
        return products.size
    }

    override fun createBinding(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PickUpOrderProductCellBinding {
        return DataBindingUtil.inflate(
            inflater,
            R.layout.pick_up_order_product_cell,
            parent,
            false
        )
    }

    override fun bindItem(
        binding: PickUpOrderProductCellBinding,
        position: Int,
        adapterPosition: IndexProvider
    ) {
        binding.applyBinding(ProductCellBinder(products[position], 0))
    }
}
