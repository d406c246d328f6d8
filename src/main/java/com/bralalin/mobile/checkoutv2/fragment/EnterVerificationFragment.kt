/*
 * Shows a popup asking for one verification value, set up from a PaymentForm.Verification read
 * from extras under VERIFICATION_TAG. getBinding takes the title, hint, maximum length and help
 * text from that verification and routes both the button and the field's enter action to
 * onSubmitClick. onSubmitClick validates the field and, only when it passes, sends the entered
 * text to the parent fragment manager as a fragment result and dismisses.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CheckoutVerificationEntryBinding
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.maxLength
import com.bralalin.mobile.view.openKeyboard
import com.bralalin.mobile.view.setEnterAction
import com.bralalin.mobile.view.text
import com.melverix.PopupFragment
import core.bralalin.checkout.model.PaymentForm

class EnterVerificationFragment : PopupFragment<CheckoutVerificationEntryBinding>(R.layout.checkout_verification_entry) {
    /**
     * Read lazily on first use in getBinding; requireNotNull throws if nothing of that class is
     * stored under the key.
     */
    private val verificationType: PaymentForm.Verification by lazy {
        requireNotNull(BundleCompat.getSerializable(extras, VERIFICATION_TAG, PaymentForm.Verification::class.java))
    }

    /**
     * Touching outside the popup does not dismiss it.
     */
    override val cancelOnTouchOutside: Boolean
        get() = false

    override fun getBinding(view: View): CheckoutVerificationEntryBinding {
        return CheckoutVerificationEntryBinding.bind(view).apply {
            title.text = "Enter " + verificationType.hint
            verification.hint = verificationType.hint
            verification.editText?.maxLength = verificationType.fieldLength
            button.setOnClickListener { onSubmitClick(this, it) }
            // Pressing enter in the field submits like the button
            verification.setEnterAction {
                button.performClick()
            }
            verification.editText?.openKeyboard()
            helpText.text = verificationType.helpText
        }
    }

    internal fun onSubmitClick(binding: CheckoutVerificationEntryBinding, view: View) = with(binding) {
                // If validation fails, no result is sent and the popup stays open.
                val isValid = verificationType.validation.validateLayout(verification)
                if (isValid) {
                    // A listener on the parent fragment manager for VERIFICATION_TAG gets a bundle
                    // whose text is also stored under VERIFICATION_TAG.
                    parentFragmentManager.setFragmentResult(VERIFICATION_TAG, bundleOf(VERIFICATION_TAG to verification.text))
                    dismiss()
                }
    }

    companion object {
        /**
         * Used as the argument key, the result request key and the result bundle key.
         */
        const val VERIFICATION_TAG = "verification"
    }
}
