/*
 * Bottom sheet offering guest checkout. Either button sends a Boolean fragment result to the
 * parent fragment manager, true from continueGuest and false from decline, then dismisses the
 * sheet.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.GuestCheckoutBottomSheetBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet

class GuestCheckoutFragment : BralalinBoundBottomSheet<GuestCheckoutBottomSheetBinding>(R.layout.guest_checkout_bottom_sheet) {
    companion object {
        /**
         * Serves as both the result request key and the Boolean's key inside the result bundle.
         */
        const val GUEST_CHECKOUT_RESULT = "guest_checkout"
    }

    override fun getBinding(view: View): GuestCheckoutBottomSheetBinding = GuestCheckoutBottomSheetBinding.bind(view).apply {
        continueGuest.setOnClickListener {
            parentFragmentManager.setFragmentResult(GUEST_CHECKOUT_RESULT, bundleOf(GUEST_CHECKOUT_RESULT to true))
            dismiss()
        }
        decline.setOnClickListener {
            parentFragmentManager.setFragmentResult(GUEST_CHECKOUT_RESULT, bundleOf(GUEST_CHECKOUT_RESULT to false))
            dismiss()
        }
    }
}
