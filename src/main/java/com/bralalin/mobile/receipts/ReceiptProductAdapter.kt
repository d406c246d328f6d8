/*
 * Binds one list row per receipt product line, each paired with its product details or with null.
 * The row and its add button get click listeners that hold this adapter and the row's binding, and
 * the row listener also holds the row's pair. A row is clickable only when the line's product is
 * available, its details were found, and blockNavigationWithoutMeasurements is false. When a row
 * is recycled, its product image is cleared.
 */
package com.bralalin.mobile.receipts

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bralalin.mobile.databinding.ReceiptProductCellBinding
import com.bralalin.mobile.view.applyBinding
import com.bralalin.mobile.view.SimpleBoundAdapter

import core.bralalin.orders.model.ReceiptLineItem
import core.bralalin.products.model.ProductDetails
import core.utils.appContext

import kotlin.Pair

import unnamed.ClickActionListener2
import unnamed.ClickRouter
import unnamed.IndexProvider
import unnamed.ProductCellBinder

class ReceiptProductAdapter(
    val presenter: ReceiptDetailsFragment,
    var products: List<Pair<ReceiptLineItem, ProductDetails?>>
) : SimpleBoundAdapter<ReceiptProductCellBinding>() {
    override fun createBinding(
        i: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ReceiptProductCellBinding = ReceiptProductCellBinding.inflate(inflater, parent, false)

    override fun bindItem(
        binding: ReceiptProductCellBinding,
        i: Int,
        adapterPosition: IndexProvider
    ) {
        val pair = products[i]
        binding.applyBinding(ProductCellBinder(pair, 2))
        val (receiptLineItem, product) = pair
        // apply returns the row layout, so isClickable is assigned after both listeners are set.
        // Setting a click listener makes a view clickable, and this assignment then overrides
        // that.
        binding.rowLayout.apply {
            setOnClickListener(ClickActionListener2(this@ReceiptProductAdapter, pair, binding, 14))
            binding.addButton.setOnClickListener(ClickRouter(17, binding, this@ReceiptProductAdapter))
        }.isClickable = !receiptLineItem.unavailableProduct && product != null &&
            !product.blockNavigationWithoutMeasurements
    }

    override fun getItemCount() = products.size
    override fun onBindingRecycled(binding: ReceiptProductCellBinding) {
        super.onBindingRecycled(binding)
        // Cancels any pending image load into the recycled view and clears it, so a reused row
        // does not show the previous product's image.
        Glide.with(appContext).clear(binding.productImage)
    }
}
