/*
 * Shows a single product passed in under the ITEM extra instead of search results, with no paging.
 * getBinding builds the binding through the parent, then fills the scroller with a one-item
 * adapter and the product's details. Without an ITEM extra the screen is left with no adapter.
 */
package com.bralalin.mobile.productcalculator

import android.view.View
import androidx.core.os.BundleCompat
import com.bralalin.mobile.databinding.ToolboxProductRecommendationBinding
import core.bralalin.products.model.ProductDetails

class ProductRecommendationShoppingFragment : ProductRecommendationParentFragment() {
    override fun getBinding(view: View): ToolboxProductRecommendationBinding {
        val binding = super.getBinding(view)
        onBindingCreated(binding)
        return binding
    }

    private fun onBindingCreated(binding: ToolboxProductRecommendationBinding) {
        val details = BundleCompat.getParcelable(extras, "ITEM", ProductDetails::class.java) ?: return
        adapter = RecommendationAdapter(listOf(details))
        binding.recommenationImageScroller.adapter = adapter
        handleProductResponse(details, binding)
    }
}
