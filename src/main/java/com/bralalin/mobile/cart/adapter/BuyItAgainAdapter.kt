/*
 * Shows a horizontal list of previously bought products, each with an image, a title, a price
 * line, an optional was-price and an action button. The list comes once from the cart view model's
 * current `cartItems` value when the adapter is built, through an `AsyncListDiffer`. Both row
 * count and binding read the differ's `currentList`, so every bound position matches what the
 * differ last published.
 */
package com.bralalin.mobile.cart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.CartFragment
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.databinding.BuyItAgainCellBinding
import com.bralalin.mobile.utils.diffutils.ContentDiffCallback2
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setOptionalText
import com.bralalin.mobile.view.setTextOrGone
import core.bralalin.MR
import core.bralalin.products.model.ItemType
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductDetails
import core.utils.getAppContext
import core.utils.isNotEmpty
import core.utils.parseDoubleOrZero
import dev.icerock.moko.resources.format
import unnamed.BuyItAgainClickListener
import unnamed.ClickActionListener2
import unnamed.IndexProvider

class BuyItAgainAdapter(
    val cartFragment: CartFragment,
    val viewModel: CartViewModel,
) : SimpleBoundAdapter<BuyItAgainCellBinding>() {

    /**
     * Diffing runs off the main thread, and the new list reaches `currentList` only when the
     * differ dispatches updates to this adapter.
     */
    private val buyItAgainDiffer = AsyncListDiffer(this, ContentDiffCallback2<ProductDetails>())

    /**
     * Only a snapshot is taken here, so later changes to `cartItems` do not reach this list. If
     * the value is null, the differ's list stays empty and no rows show.
     */
    init {
        buyItAgainDiffer.submitList(viewModel.cartItems.value)
    }

    override fun bindItem(binding: BuyItAgainCellBinding, position: Int, adapterPosition: IndexProvider) {
        val cellBinding = binding
        val productDetails = buyItAgainDiffer.currentList[position]

        cellBinding.productDetails = productDetails

        val button = cellBinding.addToCart
        val wasPriceText = cellBinding.wasPrice
        val priceText = cellBinding.detailView1

        cellBinding.imageView.setOnClickListener(BuyItAgainClickListener(productDetails, this, cellBinding, 0))

        cellBinding.titleView.setOnClickListener(BuyItAgainClickListener(productDetails, this, cellBinding, 1))

        // Pricing picks one of three cases. Non-empty map text replaces the price and hides the
        // was-price. Items with no type, or gift cards, show the computed final price. Every other
        // type shows no price at all.
        if (isNotEmpty(productDetails.mapText)) {
            priceText.text = productDetails.mapText
            wasPriceText.isVisible = false
        } else if (productDetails.itemType == null || productDetails.itemType == ItemType.GIFT_CARD) {
            val finalPrice = productDetails.getPricingInformation(ProductActionSource.SELECT).finalPrice
            // For example, a display of "$5.00" with unit "ea" becomes "$5.00 ea". A gift card
            // keeps only "$5.00", because `takeUnless` drops the unit suffix. If there is no final
            // price, the text is null.
            val price = finalPrice?.let {
                it.finalPriceDisplay + ((" " + it.formattedUnitOfMeasure)
                    .takeUnless { productDetails.isGiftCard } ?: "")
            }
            priceText.text = price
            if (productDetails.isSale) {
                val wasPrice = productDetails.getPricingInformation(ProductActionSource.SELECT).discountMath?.getFormattedEveryDayLowPrice() ?: ""
                // The was-price is shown only when its parsed value is at least 0.01. Otherwise
                // `takeIf` gives null, and null is what reaches `setTextOrGone`.
                val waspPrice = MR.strings.was_price.takeIf { wasPrice.parseDoubleOrZero() >= 0.01 }
                    ?.format(wasPrice)?.toString(getAppContext())
                wasPriceText.setTextOrGone(waspPrice)
            } else {
                wasPriceText.setTextOrGone("")
            }
        } else {
            priceText.text = ""
            wasPriceText.isVisible = false
        }

        val action = productDetails.actionType(ProductActionSource.SELECT)
        button.setOptionalText(action?.displayText)
        // With no action, the button gets a null listener, which clears any listener left over
        // from an earlier bind of this recycled cell.
        button.setOnClickListener(action?.let { ClickActionListener2(productDetails, it, this, 2) })
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return BuyItAgainCellBinding.inflate(inflater, parent, false)
    }

    /**
     * Every row returns the same layout id, so the adapter has a single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.buy_it_again_cell
    }

    override fun onBindingRecycled(binding: BuyItAgainCellBinding) {
        super.onBindingRecycled(binding)
        // Cancels the pending or finished image load so a recycled cell cannot show another
        // product's picture.
        Glide.with(getAppContext()).clear(binding.imageView)
    }

    override fun getItemCount(): Int {
        return buyItAgainDiffer.currentList.size
    }
}
