/*
 * Lets the shopper apply a gift card at checkout. The number must be exactly 10 characters and the
 * pin exactly 4 before the parent checkout view model is asked for the balance. The view model
 * reports back with a status. A successful status hides the keyboard, navigates back and toasts
 * any message. The number can instead be scanned: a scanner activity is launched through a result
 * launcher registered when the fragment is built, and a usable barcode fills the number and moves
 * focus to the pin.
 */
package com.bralalin.mobile.checkout.fragment

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.bralalin.mobile.R
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.databinding.CheckoutAddGiftCardBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.inputLength
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.view.setInputText
import com.bralalin.mobile.view.setupInput
import core.bralalin.barcode.BarcodeTargetType
import core.bralalin.checkout.model.GiftCardStatus
import core.utils.getAppContext
import core.utils.isNotEmpty

class AddGiftCardFragment : BralalinBoundFragment<CheckoutAddGiftCardBinding>(R.layout.checkout_add_gift_card) {
    override val title: CharSequence get() = getString(R.string.add_gift_card)

    /**
     * Listeners and initial focus are set while binding, so the number field has focus as soon as
     * the screen shows.
     */
    override fun getBinding(view: View): CheckoutAddGiftCardBinding = CheckoutAddGiftCardBinding.bind(view).apply {
        apply.setOnClickListener { checkBalance() }
        scanIcon.setOnClickListener { scan() }
        giftCardNumber.editText?.requestFocus()
        giftCardNumber.editText?.setupInput()
        apply.contentDescription = "Apply Gift Card"
    }

    internal fun CheckoutAddGiftCardBinding.checkBalance() {
        // Nothing is sent to the view model unless local validation passes.
        if (validate())
            parentViewModel(CheckoutViewModel::class.java).checkGiftCardBalance(
                giftCardNumber.inputText(),
                pin.inputText(),
                { status: GiftCardStatus -> onBalanceChecked(status) },
                this@AddGiftCardFragment
            )
    }

    /**
     * An unsuccessful status is ignored here, so the user stays on the form.
     */
    internal fun onBalanceChecked(status: GiftCardStatus) {
        if (status.isSuccessful) {
            hideSoftKeyboard()
            back()
            if (status.message.isNotEmpty())
                Toast.makeText(getAppContext(), status.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Old errors are cleared first so stale messages disappear. The number is checked before the
     * pin's early return, so a 9-character number with a 3-digit pin shows both errors and returns
     * false.
     */
    private fun CheckoutAddGiftCardBinding.validate(): Boolean {
        giftCardNumber.error = null
        var success = true
        if (giftCardNumber.inputLength() != 10) {
            success = false
            giftCardNumber.error = getAppContext().getString(R.string.must_be_10_characters)
        }
        pin.error = null
        if (pin.inputLength() != 4) {
            pin.error = getAppContext().getString(R.string.must_be_4_numbers)
            return false
        }
        return success
    }

    /**
     * AndroidX requires result launchers to be registered before the fragment starts, and a
     * property initializer meets that requirement.
     */
    private val scanResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result -> onScanResult(result) }
    )

    internal fun onScanResult(result: ActivityResult) {
            // If the view was destroyed before the result arrived, the result is dropped.
            val binding = binding ?: return
            val pinLayout = binding.pin
            if (result.resultCode == Activity.RESULT_OK) {
                // When there is no scan pair or no gift-card target, the fields are left
                // unchanged.
                val pair = ScannerUtils.getScanResult(result.data)
                if (pair != null) {
                    val barcode = BarcodeTargetType.GIFT_CARD.createTarget(pair.first, pair.second)
                    if (barcode != null) {
                        binding.giftCardNumber.setInputText(barcode.primaryComponent)
                        // Only the card number is scanned, so focus the pin field for user input
                        pinLayout.editText?.requestFocus()
                        pinLayout.editText?.setupInput()
                    }
                }
            }
    }

    /**
     * Pairs the result launcher with the scanner activity class so the result comes back through
     * onScanResult.
     */
    fun scan() {
        // Barcode format flags accepted for gift cards
        ScannerUtils.launchScanner(this, scanResult to ScannerFactory.getScannerActivityClass(), arrayListOf(2, 2048))
    }

}
