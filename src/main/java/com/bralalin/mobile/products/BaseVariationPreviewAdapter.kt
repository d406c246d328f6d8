package com.bralalin.mobile.products

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.databinding.VariationViewMoreBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.products.model.VariationValue
import core.bralalin.products.model.Variations

/**
 * Base of a variation's preview row on the product page: a cell for each previewed value (view type 0)
 * and, when the variation has more values than the row shows, a last cell (view type 1) that opens the
 * variation picker. Tapping a value shows that product; the picker hands the picked one back to the page.
 */
abstract class BaseVariationPreviewAdapter(
    private val variations: Variations,
    val parent: ProductDetailsFragment,
) : SimpleBoundAdapter<ViewBinding>() {

    /** Opens the picker with every value of the variation. */
    val onOverflowSelected: () -> Unit = { onClick(null, parent.requireActivity()) }

    override fun getItemCount() = variations.previewSize

    override fun getItemViewType(position: Int) = if (position < variations.previewVariations.size) 0 else 1

    /** The last cell, which opens every value of the variation. */
    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        VariationViewMoreBinding.inflate(inflater, parent, false)

    fun onViewMoreClicked(view: View) = onOverflowSelected()

    /**
     * Shows the product of [value], or with no value opens the variation picker for the product on show.
     * [activity] is the page's activity.
     */
    fun onClick(value: VariationValue?, activity: Activity) {
        if (value != null) {
            parent.viewModel.loadFromExtras(bundleOf("ITEM_ID" to value.itemId))
            return
        }
        val itemId = parent.viewModel.product?.itemId ?: return
        parent.launchForResult(parent.variationResult) { intent ->
            intent.putExtra("VARIATIONS_LIST_TAG", variations).putExtra("ITEM_ID", itemId)
        }
    }
}
