/*
 * Lists an order's store orders as group cells, each holding its own list of products. A product
 * cell reads that item's details from the fragment's view model at bind time. The details show
 * only after the fragment rebinds the groups. The buy-again button sends a sheet request through
 * the view model, and the fragment observes it and opens the sheet.
 */
package com.bralalin.mobile.orders.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.OrderDetailGroupCellBinding
import com.bralalin.mobile.databinding.OrderDetailProductCellBinding
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.applyLayoutManagerWithDecoration
import core.bralalin.orders.model.AccountOrderProduct
import core.bralalin.orders.model.AccountStoreOrder
import core.utils.appContext
import unnamed.ClickRouter
import unnamed.DeferredViewProvider
import unnamed.IndexProvider

class OrderGroupAdapter(val storeOrders: List<AccountStoreOrder>, val navigator: MyOrderDetailsFragment) : SimpleBoundAdapter<OrderDetailGroupCellBinding>() {
    override fun getItemCount() = storeOrders.size

    override fun bindItem(binding: OrderDetailGroupCellBinding, position: Int, adapterPosition: IndexProvider) {
        val order = storeOrders[position]
        binding.setOrder(order)
        binding.products.apply {
            applyLayoutManagerWithDecoration(BottomlessDividerItemDecoration(binding.root.context))
            // Each bind makes a new inner adapter, so a rebind picks up the current product
            // details.
            adapter = OrderProductsAdapter(order)
        }
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): OrderDetailGroupCellBinding =
        OrderDetailGroupCellBinding.inflate(inflater, parent, false)

    override fun onBindingRecycled(binding: OrderDetailGroupCellBinding) {
        // Detaching the inner adapter lets a recycled group drop its previous store order.
        binding.products.adapter = null
    }

    inner class OrderProductsAdapter(val storeOrder: AccountStoreOrder) : SimpleBoundAdapter<OrderDetailProductCellBinding>() {
        override fun getItemCount() = storeOrder.orderProducts.size
        override fun bindItem(binding: OrderDetailProductCellBinding, position: Int, adapterPosition: IndexProvider) {
            val product: AccountOrderProduct = storeOrder.orderProducts[position]
            binding.setProduct(product)
            val detailsButton = binding.detailsButton
            // Null until the details request has returned or when the item was not found.
            val productDetails = navigator.viewModel.productDetailsLive.value.value?.get(product.itemId)
            binding.setProductDetails(productDetails)
            // Only store orders that allow e-gift card resends show the button.
            detailsButton.visibility = if (storeOrder.allowEGiftCardEmailResend) View.VISIBLE else View.GONE
            detailsButton.setOnClickListener(::onEgiftCardButtonClick)
            // Takes the details' id first, then the order line's; if both are null, "" is sent and
            // the fragment shows no sheet.
            binding.buyAgainButton.setOnClickListener { onBuyButtonClick(productDetails?.itemId ?: product.itemId ?: "") }
        }

        override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): OrderDetailProductCellBinding =
            OrderDetailProductCellBinding.inflate(inflater, parent, false)

        override fun onBindingRecycled(binding: OrderDetailProductCellBinding) {
            // Stops any pending image load so a recycled cell doesn't show the previous product's
            // picture.
            Glide.with(appContext).clear(binding.productImage)
        }

        /** Resends the store order's e-gift card e-mails (ClickRouter 6). */
        private fun onEgiftCardButtonClick(view: View) = ClickRouter(6, this@OrderGroupAdapter, this).onClick(view)

        private fun onBuyButtonClick(itemID:String) {
            // Always inCart = false, so the sheet's add button is enabled.
            navigator.viewModel.sendDialog(ProductBuyData(itemID, false), R.layout.fragment_product_buy)
        }
    }
}
