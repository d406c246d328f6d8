/*
 * Binds preview cells for a product's variations: each image cell shows one preview variation and
 * is flagged when its item id matches the product details the view model currently holds, while a
 * "view more" cell gets its own click handler. Cells are inflated in createBinding (view type 0
 * for image cells, anything else by the base class), filled in bindItem, and have their Glide
 * image request cleared when recycled.
 */
package com.bralalin.mobile.products

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bralalin.mobile.databinding.VariationOverviewImageCellBinding
import com.bralalin.mobile.databinding.VariationViewMoreBinding
import com.bralalin.mobile.view.applyBinding
import core.bralalin.products.model.VariationValue
import core.bralalin.products.model.Variations
import core.utils.appContext
import unnamed.ClickRouter
import unnamed.IndexProvider

internal class ImageVariationPreviewAdapter(variations: Variations, fragment: ProductDetailsFragment) :
    BaseVariationPreviewAdapter(variations, fragment) {
    /**
     * Indexed by the position passed to bindItem, so image-cell positions must fall within this
     * list.
     */
    private val variationValues: List<VariationValue> = variations.previewVariations
    private val viewModel: ProductDetailsViewModel = fragment.viewModel

    override fun bindItem(binding: ViewBinding, position: Int, adapterPosition: IndexProvider) {
        if (binding is VariationOverviewImageCellBinding) {
            val variationValue = variationValues[position]
            // True when this variation is the product currently shown
            val isSelected = variationValue.itemId == viewModel.getDetails()?.itemId
            binding.applyBinding {
                binding.setVariationValue(variationValue)
                binding.setIsSelected(isSelected)
            }
            binding.root.setOnClickListener(ClickRouter(1, this, variationValue))
        } else if (binding is VariationViewMoreBinding) {
            binding.viewMoreButton.setOnClickListener(::onViewMoreClicked)
        }
    }

    /** A tapped value shows that value's product. */
    fun onValueSelected(value: VariationValue) = onClick(value, parent.requireActivity())

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return if (viewType == 0) {
            VariationOverviewImageCellBinding.inflate(inflater, parent, false)
        } else {
            // Any view type other than 0, such as the view-more cell, is inflated by the base
            // adapter.
            super.createBinding(viewType, inflater, parent)
        }
    }

    override fun onBindingRecycled(binding: ViewBinding) {
        if (binding is VariationOverviewImageCellBinding) {
            // Clearing the request on recycle keeps a pending load from landing in a cell that now
            // shows another variation.
            binding.image.also { Glide.with(appContext).clear(it) }
        }
    }
}
