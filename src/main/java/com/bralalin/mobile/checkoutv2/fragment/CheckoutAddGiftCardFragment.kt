/*
 * Adds a gift card to the checkout from a bottom sheet, with the card number typed in or filled
 * from a barcode scan. The scan button starts the scanner through a launcher registered when the
 * fragment is built. A good result fills the number and moves focus to the PIN. Submit, from the
 * button or the PIN keyboard action, checks both lengths and then calls addGiftCard on the parent
 * checkout view model. Success sets the GIFT_CARD_ADDED fragment result and goes back, so the
 * handler given to showFor runs. Both buttons are off while a request is in progress.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import com.bralalin.mobile.R
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.databinding.CheckoutAddGiftCardBottomSheetBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.getLayoutText
import com.bralalin.mobile.view.moveCursorToEnd
import com.bralalin.mobile.view.onEditorAction
import com.bralalin.mobile.view.setLayoutText
import com.bralalin.mobile.view.textLength
import com.melverix.PresenterFragment
import com.melverix.RequestHandler
import core.bralalin.barcode.BarcodeTargetType
import core.utils.getAppContext

class CheckoutAddGiftCardFragment :
    BralalinBoundFragment<CheckoutAddGiftCardBottomSheetBinding>(R.layout.checkout_add_gift_card_bottom_sheet) {
    private val viewModel: CheckoutViewModelV2 by lazy { parentViewModel(CheckoutViewModelV2::class.java) }
    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult to
     * be called before the fragment is started.
     */
    private val scanResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onScanResult)

    override val title get() = "Add Gift Card"
    override val requestingLiveDataHandler: RequestHandler get() = viewModel

    override fun getBinding(view: View) = CheckoutAddGiftCardBottomSheetBinding.bind(view).apply {
        giftCardNumber.editText?.requestFocus()
        giftCardNumber.editText?.moveCursorToEnd()
        pin.onEditorAction { onSubmitEditorAction(this, it) }
        scanCardButton.setOnClickListener { onScanClicked(it) }
        submitButton.setOnClickListener { onSubmitClicked(this, it) }
    }

    override fun endProgress() {
        super.endProgress()
        binding?.submitButton?.isEnabled = true
        binding?.scanCardButton?.isEnabled = true
    }

    override fun startProgress() {
        super.startProgress()
        binding?.submitButton?.isEnabled = false
        binding?.scanCardButton?.isEnabled = false
    }

    fun scan() {
        ScannerUtils.launchScanner(
            this,
            scanResult to ScannerFactory.getScannerActivityClass(),
            // barcode formats accepted for gift cards
            arrayListOf(2, 2048)
        )
    }

    /**
     * Each guard returns quietly: no view, a cancelled scan, no scan data, or data the GIFT_CARD
     * target type rejects. Only a scan that passes all of them fills the number.
     */
    internal fun onScanResult(result: ActivityResult) {
        val binding = this.binding ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        val scanned = ScannerUtils.getScanResult(result.data) ?: return
        val target = BarcodeTargetType.GIFT_CARD.createTarget(scanned.first, scanned.second) ?: return
        binding.giftCardNumber.setLayoutText(target.value)
        binding.pin.editText?.requestFocus()
        binding.pin.editText?.moveCursorToEnd()
    }

    internal fun onScanClicked(view: View) = scan()
    internal fun dismissAfterAdd(activity: FragmentManager) {
        // The result carries no data, so a listener on GIFT_CARD_ADDED learns only that a card was
        // added.
        activity.setFragmentResult(GIFT_CARD_ADDED, Bundle.EMPTY)
        back()
    }

    /**
     * The keyboard action on the PIN clicks submit, so it goes through the same checks as the
     * button.
     */
    private fun onSubmitEditorAction(binding: CheckoutAddGiftCardBottomSheetBinding, view: TextView) =
        binding.submitButton.performClick()

    internal fun onSubmitClicked(binding: CheckoutAddGiftCardBottomSheetBinding, view: View) {
        if (validate(binding)) {
            // The manager is read now and handed to the callback, which uses it to post the result
            // once the card is added.
            val manager = backStackFragmentManager
            viewModel.addGiftCard(
                binding.giftCardNumber.getLayoutText(),
                binding.pin.getLayoutText(),
                presenter
            ) { dismissAfterAdd(manager) }
        }
    }

    private fun validate(binding: CheckoutAddGiftCardBottomSheetBinding): Boolean {
        val pin = binding.pin
        val card = binding.giftCardNumber
        card.error = null
        // The number must be exactly 10 characters long and the PIN exactly 4. Both errors are
        // cleared first so that old messages go away.
        val cardValid = if (card.textLength != 10) {
            card.error = getAppContext().getString(R.string.error_giftCard_isRequired)
            false
        } else {
            true
        }
        pin.error = null
        // The PIN is checked even when the card fails, so both errors can show at once. For
        // example, a 10-character number with a 3-digit PIN leaves the card clear, flags the PIN
        // and returns false.
        return when {
            pin.textLength == 4 -> {
                cardValid
            }

            else -> {
                pin.error = getAppContext().getString(R.string.error_giftCardPin_notFound)
                false
            }
        }
    }

    companion object {
        const val GIFT_CARD_ADDED = "GIFT_CARD_ADDED"

        /** Opens the sheet from [presenter]; [handler] runs once a card was added. */
        fun showFor(presenter: PresenterFragment, handler: (Bundle) -> Unit) = with(presenter) {
            // Runs with presenter as receiver and listens on GIFT_CARD_ADDED, the key that
            // dismissAfterAdd sets.
            CheckoutAddGiftCardFragment().showFor(GIFT_CARD_ADDED, handler)
        }
    }
}
