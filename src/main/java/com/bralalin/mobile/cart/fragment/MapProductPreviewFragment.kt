/*
 * Shows the map cart's lines in a bottom sheet and reports back to the parent through fragment
 * results. getBinding wires the checkout button and list divider, and it observes the view model
 * twice. Line updates rebuild the list or close the sheet, and removal events raise an undo
 * snackbar. The companion's static handlers carry the checkout and undo clicks, and undo passes
 * the removed line's identifier back to reAddItemToCart.
 */
package com.bralalin.mobile.cart.fragment

import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.adapter.MapCartAdapter
import com.bralalin.mobile.databinding.MapProductPreviewBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.addBottomlessDivider
import core.bralalin.MR
import core.bralalin.cart.CartService
import core.bralalin.cart.model.CartItemIdentifier
import core.bralalin.cart.model.MapCartLine
import core.utils.getAppContext
import dev.icerock.moko.resources.format
import unnamed.ClickRouter
import unnamed.ViewClickRouter

class MapProductPreviewFragment : BralalinBoundBottomSheet<MapProductPreviewBinding>(R.layout.map_product_preview) {
    companion object {
        /**
         * Result key the parent listens on. It is posted with no payload from the checkout button,
         * and also when the cart is empty on first load.
         */
        const val START_CHECKOUT = "start_checkout"
        const val NEW_CART = "reload_cart"
        const val MAP_UNDO_LINE = "undo_line"

        /** Closes the sheet with the START_CHECKOUT result, an empty bundle: the key alone is the signal. */
        @JvmStatic
        fun onStartCheckoutClick(fragment: MapProductPreviewFragment, view: View) {
            fragment.parentFragmentManager.setFragmentResult(START_CHECKOUT, Bundle.EMPTY)
            fragment.dismiss()
        }

        /** The undo snackbar's action: puts the removed line back in the cart. */
        @JvmStatic
        fun onUndoClick(fragment: MapProductPreviewFragment, identifier: CartItemIdentifier, view: View) =
            fragment.viewModel.reAddItemToCart(fragment.parentFragmentManager, view, identifier)
    }

    override val snackbarView: View? get() = binding?.root

    val viewModel: MapCartViewModel
        get() = viewModelProvider.get(MapCartViewModel::class.java)

    override fun getBinding(view: View): MapProductPreviewBinding = MapProductPreviewBinding.bind(view).also { binding ->
        binding.gotoCheckout.setOnClickListener(ViewClickRouter(this, 26))
        binding.mapProducts.addBottomlessDivider(BottomlessDividerItemDecoration(binding.root.context))
        // Both observers are tied to viewbindingLifecycleOwner, so LiveData stops delivering to
        // this binding once that owner is destroyed.
        viewModel.lines.observe(viewbindingLifecycleOwner) {
            onCartItemsChanged(binding, this, it)
        }
        viewModel.undoEvent.observe(viewbindingLifecycleOwner) {
            showUndoSnackbar(this, binding, it)
        }
    }

    private fun onCartItemsChanged(binding: MapProductPreviewBinding, fragment: MapProductPreviewFragment, lines: List<MapCartLine>?) {
        if (lines == null) return
        if (lines.isEmpty()) {
            // With no adapter yet, the very first update was already empty, so the sheet hands
            // straight over to checkout. If lines had been shown and then all removed, the sheet
            // only closes.
            if (binding.mapProducts.adapter == null) parentFragmentManager.setFragmentResult(START_CHECKOUT, Bundle.EMPTY)
            fragment.dismiss()
        } else binding.mapProducts.adapter = MapCartAdapter(this, viewModel, lines)
    }

    private fun showUndoSnackbar(fragment: MapProductPreviewFragment, binding: MapProductPreviewBinding, identifier: CartItemIdentifier) {
        // A line with no name reads as "A product" in the removal message.
        val message = MR.strings.cart_item_removed.format(identifier.name ?: "A product").toString(getAppContext())
        // When the list shows no items, the snackbar stays until it is acted on or dismissed;
        // otherwise it uses the long duration. If makeSnackBar returns null, both the action and
        // show are skipped.
        fragment.makeSnackBar(
            message,
            true,
            if (binding.mapProducts.adapter?.itemCount == 0) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG,
            binding.gotoCheckout,
        )?.apply {
            setAction(fragment.getString(R.string.cart_action_undo_remove), ClickRouter(2, fragment, identifier))
            show()
        }
    }
}
