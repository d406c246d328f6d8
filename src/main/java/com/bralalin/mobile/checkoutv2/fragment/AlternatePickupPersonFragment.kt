/*
 * Lets the user set, change or remove the alternate person who picks up the order, in a bottom
 * sheet. The current person, if any, is read from the fragment arguments and fills the email and
 * name fields. Save validates the fields and sends a new delegate to the parent checkout view
 * model, while remove sends null. Both close the sheet once the view model's callback runs. The
 * save and remove buttons are off while a request is in progress.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.databinding.CheckoutAlternatePickupPersonBottomSheetBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getLayoutText
import com.bralalin.mobile.view.moveCursorToEnd
import com.bralalin.mobile.view.setLayoutText
import com.bralalin.mobile.view.setManagedText
import com.bralalin.mobile.view.textLength
import com.melverix.RequestHandler
import core.bralalin.checkout.modelv2.OrderPickUpDelegateV2
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.utils.validation.ValidationFields
import core.utils.wrapText

class AlternatePickupPersonFragment :
    BralalinBoundFragment<CheckoutAlternatePickupPersonBottomSheetBinding>(R.layout.checkout_alternate_pickup_person_bottom_sheet) {
    /**
     * Null when the arguments hold no delegate under DELEGATE_KEY. A null hides the remove button
     * and makes an empty save just close the sheet.
     */
    private val delegate: OrderPickUpDelegateV2? by lazy { readDelegateFromArgs() }
    private val viewModel: CheckoutViewModelV2 by lazy { createViewModel() }

    override val title get() = "Pick Up Person"

    override fun getBinding(view: View) = CheckoutAlternatePickupPersonBottomSheetBinding.bind(view).apply {
        email.setLayoutText(delegate?.email)
        name.setLayoutText(delegate?.fullName)
        removeButton.isVisible = delegate != null
        (name.takeIf { delegate?.fullName.isNullOrEmpty() }?.editText)?.run {
            requestFocus()
            moveCursorToEnd()
        }
        info.setManagedText(ManagedVerbiage.ORDER_PICKUP_DELEGATE_HELP.text)
        saveButton.setOnClickListener { onSaveClicked(this, it) }
        removeButton.setOnClickListener { onClearClicked(it) }
    }

    /**
     * Requests made through viewModel drive the startProgress and endProgress overrides below.
     */
    override val requestingLiveDataHandler: RequestHandler get() = viewModel

    override fun startProgress() {
        super.startProgress()
        // Turning off both buttons while a request runs keeps a second save or remove from
        // starting alongside it.
        binding?.saveButton?.isEnabled = false
        binding?.removeButton?.isEnabled = false
    }

    override fun endProgress() {
        super.endProgress()
        binding?.saveButton?.isEnabled = true
        binding?.removeButton?.isEnabled = true
    }

    private fun readDelegateFromArgs() =
        BundleCompat.getParcelable(extras, DELEGATE_KEY, OrderPickUpDelegateV2::class.java)
    private fun createViewModel() = parentViewModel(CheckoutViewModelV2::class.java)

    internal fun onClearClicked(view: View) {
        // A null delegate clears the pickup person, and the sheet closes only in the callback.
        viewModel.setOrderPickupDelegate(null) { back() }
    }

    internal fun onSaveClicked(binding: CheckoutAlternatePickupPersonBottomSheetBinding, view: View) {
        val email = binding.email
        val name = binding.name
        // Two empty fields mean no person. If one existed, this clicks remove, which clears it
        // through onClearClicked; otherwise the sheet just closes.
        if (email.textLength == 0 && name.textLength == 0) {
            delegate?.run { binding.removeButton.performClick() } ?: back()
            return
        }
        // Kotlin's `and` checks both sides, so an invalid email and an invalid name show their
        // errors together.
        val isValid = ValidationFields.STRICT_EMAIL.validateLayout(email) and
            ValidationFields.FULL_NAME.validateLayout(name)
        if (isValid) {
            val fullName = name.getLayoutText()
            val emailText = email.getLayoutText()
            // The first two entries of the split name become the first two arguments. Empty or
            // absent entries become null, and any later entries are dropped.
            val words = fullName.wrapText()

            viewModel.setOrderPickupDelegate(
                OrderPickUpDelegateV2(
                    words?.getOrNull(0)?.ifEmpty { null },
                    words?.getOrNull(1)?.ifEmpty { null },
                    emailText.trim()
                )
            ) { back() }
        }
    }

    companion object {
        private const val DELEGATE_KEY = "order delegate"
    }
}
