/*
 * Shows the shipping choices passed in the extras as a bottom sheet list and marks the one
 * currently selected. The tapped choice goes back to the parent under the "shipping" fragment
 * result, and then the sheet closes. The request key and the bundle key are the same string. A
 * help link with its own click dispatcher sits beside the list.
 */
package com.bralalin.mobile.cart.fragment

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CartShippingCellBinding
import com.bralalin.mobile.databinding.CartUpdateShippingBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.addBottomlessDivider
import core.bralalin.cart.model.GetItTypeDisplay
import core.bralalin.cart.model.SelectGetItOption
import core.bralalin.search.model.Categories
import unnamed.ClickDispatcher

class UpdateShippingFragment : BralalinBoundBottomSheet<CartUpdateShippingBinding>(R.layout.cart_update_shipping) {
    companion object {
        const val SHIPPING_OPTIONS = "shipping"

        /** The help link: opens the shipping options' help page. */
        @JvmStatic
        fun onShippingHelpClick(fragment: UpdateShippingFragment, view: View) = SearchService.openHelp(Categories.SHIPPING_OPTIONS_HELP, fragment)
    }

    override fun getBinding(view: View): CartUpdateShippingBinding = CartUpdateShippingBinding.bind(view).also { binding ->
        binding.shippingHelp.setOnClickListener(ClickDispatcher(this, 27))
        binding.recyclerView.addBottomlessDivider(BottomlessDividerItemDecoration(requireContext()))
        // The options are required: without them, binding throws IllegalArgumentException and the
        // sheet cannot be shown.
        val options = BundleCompat.getParcelable(extras, SHIPPING_OPTIONS, SelectGetItOption::class.java) ?: throw IllegalArgumentException("Required value was null.")
        binding.recyclerView.adapter =
            object : BoundListAdapter<CartShippingCellBinding, GetItTypeDisplay>(R.layout.cart_shipping_cell, BR.option, options.displayOptions) {
                override fun bindItem(binding: CartShippingCellBinding, variable: GetItTypeDisplay) {
                    super.bindItem(binding, variable)
                    // After the base class binds the option, isSelected is true only for the row
                    // whose getItType equals selectedGetItType. With the second option selected,
                    // only that row's flag is true.
                    binding.setVariable(BR.isSelected, variable.getItType == options.selectedGetItType)
                }
            }.also {
                // Only the enum ordinal of the chosen type is sent. The receiver must map it back
                // through the same enum, and reordering its constants changes the values sent.
                it.handler = { option, position, binding ->
                    parentFragmentManager.setFragmentResult("shipping", bundleOf(SHIPPING_OPTIONS to option.getItType.ordinal))
                    dismiss()
                }
            }
    }
}
