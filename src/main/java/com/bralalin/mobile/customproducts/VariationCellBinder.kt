/*
 * Fills one variation image cell with the value's image, name and selection state. It also
 * attaches a click listener that moves the adapter's selection to this value.
 */
package com.bralalin.mobile.customproducts

import com.bralalin.mobile.databinding.VariationOverviewImageCellBinding
import com.bralalin.mobile.view.setImageUrl
import core.bralalin.products.model.VariationValue

class VariationCellBinder(
    private val value: VariationValue,
    private val selected: Boolean,
    private val adapter: CustomCutFragment.CustomCutVariationsAdapter,
    private val position: Int,
) : (VariationOverviewImageCellBinding) -> Unit {
    override fun invoke(cellBinding: VariationOverviewImageCellBinding) {
        cellBinding.image.setImageUrl(value.imagePath, null)
        cellBinding.textView.text = value.formattedVariationName
        with(cellBinding.root) {
            // Screen readers hear the name, then ", Selected" when chosen, e.g. "Oak, Selected".
            contentDescription = value.formattedVariationName.plus(if (selected) ", Selected" else "")
        }
        cellBinding.isSelected = selected
        // Each bind attaches a fresh listener carrying this row's position.
        cellBinding.root.setOnClickListener(VariationClickListener(adapter, value, position))
    }
}
