/*
 * Lists a tracked order's products, each paired with optional product details, in data-bound
 * cells. bindItem fills a cell through ProductCellBinder with 1 and wires listeners to the row and
 * the action button. It then allows row taps only for available products whose details say
 * navigation is not blocked. When a cell is recycled, its pending Glide image load is cleared.
 */
package com.bralalin.mobile.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.OrderTrackerProductCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.applyBinding
import com.melverix.Presenter
import core.bralalin.orders.model.OrderProduct
import core.bralalin.products.model.ProductDetails
import core.utils.getAppContext
import unnamed.ClickActionListener2
import unnamed.ClickRouter
import unnamed.DeferredViewProvider
import unnamed.IndexProvider
import unnamed.ProductCellBinder

class OrderTrackerProductsAdapter(
    val presenter: Presenter,
    private val products: List<Pair<OrderProduct, ProductDetails?>>
) :
    SimpleBoundAdapter<OrderTrackerProductCellBinding>() {

    override fun bindItem(
        binding: OrderTrackerProductCellBinding,
        position: Int,
        adapterPosition: IndexProvider
    ) {
        val product = products[position]
        binding.applyBinding(ProductCellBinder(product, 1))
        binding.productRow.setOnClickListener(ClickActionListener2(this, product, binding, 8))
        binding.actionButton.setOnClickListener(ClickRouter(product, this))
        // This must run after setOnClickListener, because setting a listener makes the view
        // clickable again. When details are null the comparison is false, so the row cannot be
        // tapped.
        binding.productRow.isClickable =
            !(product.first as OrderProduct).unavailableProduct && product.second?.blockNavigationWithoutMeasurements == false
    }

    override fun onBindingRecycled(binding: OrderTrackerProductCellBinding) {
        super.onBindingRecycled(binding)
        // Clearing cancels any load into the recycled ImageView, so a late image cannot appear in
        // a reused cell.
        Glide.with(getAppContext()).clear(binding.productImage)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun createBinding(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): OrderTrackerProductCellBinding {
        return DataBindingUtil.inflate(
            inflater,
            R.layout.order_tracker_product_cell,
            parent,
            false
        )
    }
}
