package com.bralalin.mobile.productcalculator

import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ToolboxRecommendationOptionsBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import core.bralalin.productcalculator.model.ProductTypeData
import core.bralalin.products.model.ProductDetails

/**
 * The chooser of a product's calculators, opened from the product page when the product has more than one:
 * a row for each calculator, which opens the space picker of its product type.
 */
class ToolboxOptionsFragment :
    BralalinBoundBottomSheet<ToolboxRecommendationOptionsBinding>(R.layout.toolbox_recommendation_options) {

    /** The product whose calculators are offered, from the "ITEM" argument. */
    val item: ProductDetails by lazy { resolveItem() }

    fun resolveItem(): ProductDetails = requireNotNull(BundleCompat.getParcelable(extras, "ITEM", ProductDetails::class.java))

    override fun getBinding(view: View): ToolboxRecommendationOptionsBinding =
        ToolboxRecommendationOptionsBinding.bind(view).apply {
            val calculators = item.calculatorDTOs
            optionsList.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                calculators.map { ProductTypeData.enumFromJson(it.type)?.displayName ?: it.type },
            )
            optionsList.setOnItemClickListener { _, row, position, _ ->
                ProductTypeClickListener(this@ToolboxOptionsFragment, calculators[position]).onClick(row)
            }
        }
}
