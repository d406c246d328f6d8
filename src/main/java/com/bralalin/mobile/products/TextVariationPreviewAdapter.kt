/*
 * Binds the text-style preview cells of a product's variations, plus a view-more cell, on the
 * product details screen. A text cell is marked selected when its itemId matches the item whose
 * details are currently shown. Tapping a cell calls the base class's onClick with that variation,
 * and view-more calls it with null. View type 0 inflates the text cell, and every other type is
 * left to the base adapter.
 */
package com.bralalin.mobile.products

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.databinding.VariationOverviewTextCellBinding
import com.bralalin.mobile.databinding.VariationViewMoreBinding
import com.bralalin.mobile.view.applyBinding
import core.bralalin.products.model.Variations
import unnamed.IndexProvider

class TextVariationPreviewAdapter(variation: Variations, fragment: ProductDetailsFragment) :
    BaseVariationPreviewAdapter(variation, fragment) {
    private val previewVariations = variation.previewVariations
    private val viewModel: ProductDetailsViewModel = fragment.viewModel

    override fun bindItem(binding: ViewBinding, position: Int, adapterPosition: IndexProvider) {
        if (binding is VariationOverviewTextCellBinding) {
            val variation = previewVariations[position]
            // When no details are loaded, getDetails returns null and no cell is marked selected.
            val isSelected = variation.itemId == viewModel.getDetails()?.itemId
            binding.applyBinding {
                binding.variationText = variation
                binding.isSelected = isSelected
                binding.root.setOnClickListener { onClick(variation, parent.requireActivity()) }
            }
        } else if (binding is VariationViewMoreBinding) {
            // The view-more cell passes null instead of a variation.
            binding.viewMoreButton.setOnClickListener { onClick(null, parent.requireActivity()) }
        }
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        if (viewType == 0) return VariationOverviewTextCellBinding.inflate(inflater, parent, false)
        // Any type other than 0, including the view-more cell, is created by the base adapter.
        return super.createBinding(viewType, inflater, parent)
    }
}
