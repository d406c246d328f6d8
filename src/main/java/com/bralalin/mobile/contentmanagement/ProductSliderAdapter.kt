/*
 * Binds a list of SliderProduct items to the content_slider_product layout through
 * BoundListAdapter, exposing each item as the binding's slide variable. Each bind attaches fresh
 * click listeners for the three buttons and the container, and each recycle clears the product
 * image's Glide load.
 */
package com.bralalin.mobile.contentmanagement

import com.bumptech.glide.Glide
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ContentSliderProductBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.BoundListAdapter
import com.melverix.Presenter
import com.melverix.MelveRixViewModel
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.SliderProduct
import core.utils.getAppContext
import unnamed.ClickActionListener
import unnamed.ClickActionListener2
import unnamed.SliderProductClickListener

class ProductSliderAdapter(
    presenter: BralalinBoundFragment<*>,
    val viewModel: MelveRixViewModel?,
    products: List<SliderProduct>,
    val addToCartCompletion: () -> Unit,
) : BoundListAdapter<ContentSliderProductBinding, SliderProduct>(
    R.layout.content_slider_product,
    BR.slide,
    products
) {

    val presenter: Presenter = presenter

    /**
     * Clearing the Glide request cancels any pending load into productImage, so a reused row does
     * not show, or later receive, the previous product's image.
     */
    override fun recycle(binding: ContentSliderProductBinding) {
        super.recycle(binding)
        Glide.with(getAppContext()).clear(binding.productImage)
    }

    override fun bind(binding: ContentSliderProductBinding, variable: SliderProduct) {
        super.bind(binding, variable)
        // The action type is derived for the slider context and passed to the first button's
        // listener together with the item, adapter and binding.
        val actionType = variable.actionType(ProductActionSource.SLIDER)
        // Listeners are set on every bind, replacing those left from the item this recycled
        // binding showed before.
        binding.firstButton.setOnClickListener(
            ClickActionListener(4, variable, actionType, this, binding)
        )
        binding.thirdButton.setOnClickListener(SliderProductClickListener(variable, binding, 0))
        binding.secondButton.setOnClickListener(SliderProductClickListener(variable, binding, 1))
        binding.containerLayout.setOnClickListener(
            ClickActionListener2(variable, this, binding, 12)
        )
    }

}
