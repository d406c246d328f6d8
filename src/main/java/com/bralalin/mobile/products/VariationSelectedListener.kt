/*
 * When the gift-card category spinner changes, replaces the adapter of the variations list.
 * Position 0 restores every variation, and any other position shows the first variation narrowed
 * by the selected item's string.
 */
package com.bralalin.mobile.products

import android.view.View
import android.widget.AdapterView
import com.bralalin.mobile.databinding.ProductDetailsBinding
import core.bralalin.products.model.ProductDetails

class VariationSelectedListener(
    private val binding: ProductDetailsBinding,
    private val details: ProductDetails,
    private val fragment: ProductDetailsFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Position 0 shows every variation unfiltered.
        if (position == 0) {
            binding.giftCardVariations.swapAdapter(
                VariationsOverviewAdapter(details.variationDTOs, fragment),
                true
            )
            return
        }
        // Only the first variation DTO is filtered, so the list then holds a single entry; a null
        // item leaves the adapter unchanged.
        parent?.getItemAtPosition(position)?.toString()?.let { filter ->
            binding.giftCardVariations.swapAdapter(
                VariationsOverviewAdapter(
                    listOf(details.variationDTOs.first().updateGiftCardVariationsForCategory(filter)),
                    fragment
                ),
                true
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
