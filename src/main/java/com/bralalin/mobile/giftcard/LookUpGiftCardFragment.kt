/*
 * A balance check for a gift card whose number and PIN live in LookUpGiftCardViewModel. Values can
 * arrive as BARCODE_NUM and PIN extras. If a PIN arrives and canCheckCard is already true, the
 * lookup starts at creation behind a captcha. Binding attaches the view model, focuses whichever
 * field still needs input and runs lookups on PIN edits and the lookup button. The clear button
 * launches a barcode scanner through scanResult. onScanResult puts a scanned card number in the
 * view model and moves focus to the PIN field.
 */
package com.bralalin.mobile.giftcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bralalin.mobile.R
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.databinding.GiftCardBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.performCaptcha
import com.bralalin.mobile.view.getTextLength
import com.bralalin.mobile.view.setOnTextChanged
import com.bralalin.mobile.view.showKeyboard
import core.bralalin.barcode.BarcodeTargetType
import core.bralalin.search.model.Categories
import unnamed.ActivityResultDispatcher

class LookUpGiftCardFragment : BralalinBoundFragment<GiftCardBinding>(R.layout.gift_card) {

    /**
     * Fetched from the provider on every access instead of being held in a field.
     */
    private val viewModel: LookUpGiftCardViewModel
        get() = viewModelProvider.get(LookUpGiftCardViewModel::class.java)
    override val title get() = "Gift Cards"

    /**
     * Registered during construction, as registerForActivityResult must be called before the
     * fragment is created.
     */
    private val scanResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(this, 8))

    private fun onBindingCreated(binding: GiftCardBinding) {
        with(binding) {
            setViewModel(this@LookUpGiftCardFragment.viewModel)
            // Every PIN change runs checkCard, and each run goes through a captcha; returning
            // false leaves the event unconsumed.
            pinLayout.setOnTextChanged {
                checkCard()
                false
            }
            lookupButton.setOnClickListener { checkCard() }
            messageText.setOnClickListener { needCardPressed() }
            clearButton.setOnClickListener { scan() }
            cardNumberLayout.run {
                // Without a card number the card field takes focus. With a number but no PIN the
                // PIN field does. With both filled, focus is left alone.
                when (getTextLength()) {
                    0 -> {
                        editText?.requestFocus()
                        editText?.showKeyboard()
                    }
                    else -> {
                        if (pinLayout.getTextLength() == 0) {
                            pinLayout.editText?.requestFocus()
                            pinLayout.editText?.showKeyboard()
                        }
                    }
                }
            }
        }
    }

    private fun needCardPressed() {
        SearchService.openCategoryOf(Categories.GIFT_CARDS, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Writing the view model before any view exists lets the binding show these values once it
        // attaches.
        extras.getString(BARCODE_NUM)?.let {
            viewModel.barcodeNum.value = it
        }
        extras.getString(PIN)?.let {
            viewModel.pin.value = it
            // A null value counts as not ready, so the automatic lookup needs canCheckCard already
            // true at creation. A barcode extra without a PIN never starts it.
            if (viewModel.canCheckCard.value == true) {
                performCaptcha(viewModel::lookupGiftCard)
            }
        }
    }

    fun scan() {
        // Pairs the launcher with the scanner activity so the result returns through scanResult.
        val scanner = scanResult to ScannerFactory.getScannerActivityClass()
        // Barcode formats accepted when scanning a gift card
        val options = arrayListOf(2, 2048)
        ScannerUtils.launchScanner(this, scanner, options)
    }

    private fun checkCard() {
        // No canCheckCard test here; the lookup is requested on every call.
        performCaptcha(viewModel::lookupGiftCard)
        hideSoftKeyboard()
        // The title stays hidden until the first lookup attempt.
        binding?.titleText?.visibility = View.VISIBLE
    }

    override fun getBinding(view: View): GiftCardBinding =
        GiftCardBinding.bind(view).also { onBindingCreated(it) }

    companion object {
        private val TAG = LookUpGiftCardFragment::class.java.simpleName
        const val BARCODE_NUM = "BARCODE_NUM"
        const val PIN = "PIN"

        /** A PIN edit runs the lookup, as the PIN field's own handler does; the edit is not consumed. */
        @JvmStatic
        fun handleEditorAction(fragment: LookUpGiftCardFragment, view: TextView): Boolean {
            fragment.checkCard()
            return false
        }

        /** The scanner's result: a gift card's number fills the card field and focus moves to the PIN. */
        @JvmStatic
        fun onScanResult(fragment: LookUpGiftCardFragment, result: ActivityResult) {
            // A null binding means the view is gone, and the scan result is dropped.
            fragment.binding?.apply {
                val pinTxt = pinLayout
                // Any result code other than RESULT_OK leaves the card and focus unchanged.
                Activity.RESULT_OK.takeIf { result.resultCode == it }?.run {
                    // The scanned pair goes to createTarget; a null target is ignored, so
                    // non-gift-card barcodes leave the field as it was.
                    ScannerUtils.getScanResult(result.data)?.let { scanned ->
                        BarcodeTargetType.GIFT_CARD.createTarget(scanned.first, scanned.second)?.run {
                            fragment.viewModel.barcodeNum.value = primaryComponent
                            pinTxt.editText?.requestFocus()
                            pinTxt.editText?.showKeyboard()
                        }
                    }
                }
            }
        }
    }
}
