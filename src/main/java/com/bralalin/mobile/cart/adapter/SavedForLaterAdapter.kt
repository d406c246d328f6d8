/*
 * Shows saved-for-later cart lines from a list held in an AsyncListDiffer, which is seeded from
 * the view model when the adapter is built. Each bind reads the line at its position from
 * differ.currentList, fills the cell's text views, and wires the image, title, remove and cart
 * buttons to view model actions for that line. getItemCount reads the same list, so the count and
 * the binds always match the last diff the differ has applied.
 */
package com.bralalin.mobile.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.CartFragment
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.databinding.SavedForLaterCellBinding
import com.bralalin.mobile.utils.diffutils.ContentDiffCallback2
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setTextValue
import core.bralalin.MR
import core.bralalin.cart.model.SavedForLaterLine
import core.utils.appContext
import dev.icerock.moko.resources.format
import unnamed.IndexProvider

class SavedForLaterAdapter(
    val fragment: CartFragment,
    val viewModel: CartViewModel,
) : SimpleBoundAdapter<SavedForLaterCellBinding>() {
    /**
     * submitList computes the diff off the main thread and then notifies this adapter, so
     * currentList can briefly lag behind a newly submitted list.
     */
    val differ: AsyncListDiffer<SavedForLaterLine> =
        AsyncListDiffer(this, ContentDiffCallback2())

    init {
        // Reads the value once, at construction. This adapter does not observe it for later
        // changes.
        differ.submitList(viewModel.selectIsPackageDetailsOptedOut.value)
    }

    override fun bindItem(binding: SavedForLaterCellBinding, position: Int, adapterPosition: IndexProvider) {
        val item = differ.currentList[position]
        binding.line = item

        val quantityText = binding.priceView

        binding.imageView.setOnClickListener {
            viewModel.navigateToProductDetails(item)
        }

        binding.titleView.setOnClickListener {
            viewModel.navigateToProductDetails(item)
        }

        val subText = binding.subtitleView
        subText.setTextValue(item.getUnitPriceText()?.toString(appContext))
        val stockText = binding.stockView
        // Each view gets its content regardless of its name: stockView gets the was-price,
        // quantityView gets the display price, and priceView gets the quantity label.
        stockText.setTextValue(item.pricing.formattedWasPrice)
        binding.quantityView.text = item.displayPrice
        // The label shows only for quantities of two or more. For example, quantity 3 shows the
        // formatted quantity_lbl text, while quantity 1 hides priceView entirely.
        if (item.quantity > 1) {
            quantityText.text =
                if (item.quantity > 0) MR.strings.quantity_lbl.format(item.quantity).toString(appContext) else null
            quantityText.visibility = View.VISIBLE
        } else {
            quantityText.visibility = View.GONE
        }
        binding.removeButton.setOnClickListener { viewModel.removeSavedForLater(item) }

        binding.cartButton.setOnClickListener {
            viewModel.onCartClickedFromSaveForLater(item)
        }
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup) =
        SavedForLaterCellBinding.inflate(inflater, parent, false)

    override fun getItemCount() = differ.currentList.size
    override fun onBindingRecycled(binding: SavedForLaterCellBinding) {
        super.onBindingRecycled(binding)
        Glide.with(appContext).clear(binding.imageView)
    }

    /**
     * Every position reports the same view type, which is the cell layout's resource id.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.saved_for_later_cell
    }
}
