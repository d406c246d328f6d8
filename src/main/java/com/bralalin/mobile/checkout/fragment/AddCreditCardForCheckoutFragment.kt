/*
 * Reuses the credit-card form layout to capture a card for the current checkout only. The content
 * layout and the default-card and save-card switches are hidden, and the cancel button is turned
 * into the submit button. On submit, the card type is detected from the number and the form is
 * validated. The number, CVV, type, name and a "month/year" expiry are then passed to the checkout
 * view model, whose callback pops back to the payment screen. The card number is also checked
 * whenever its field loses focus.
 */
package com.bralalin.mobile.checkout.fragment

import android.view.View
import androidx.core.view.isVisible
import com.bralalin.mobile.R
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.databinding.ActivityCreditCardBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.view.setupInput
import com.bralalin.mobile.wallet.features.tenders.setupFormatters
import com.bralalin.mobile.wallet.features.tenders.validateForm
import com.bralalin.mobile.wallet.model.validateCard
import core.bralalin.wallet.model.CardType
import kotlinx.datetime.LocalDate

class AddCreditCardForCheckoutFragment : BralalinBoundFragment<ActivityCreditCardBinding>(R.layout.activity_credit_card) {
    override val title: CharSequence get() = getString(R.string.add_credit_card)
    private val viewModel by lazy { parentViewModel(CheckoutViewModel::class.java) }

    /**
     * Setup runs inside getBinding, so formatters and listeners are attached as soon as the view
     * is bound.
     */
    override fun getBinding(view: View): ActivityCreditCardBinding =
        ActivityCreditCardBinding.bind(view).also { onBindingCreated(it) }

    private fun ActivityCreditCardBinding.initViews() {
        cancelButton.text = "Use Card"
        contentLayout.visibility = View.GONE
        defaultCardSwitch.visibility = View.GONE
        saveCardSwitch.visibility = View.GONE

        expirationLayout.apply {
            // Both the layout and its edit text open the picker, so tapping either area works. The
            // cast throws if the edit text is not a CreditCardExpirationDatePickerView.
            setOnClickListener {
                (editText as CreditCardExpirationDatePickerView).showDatePickerDialog(dialogFragmentManager, false)
            }
            editText?.setOnClickListener {
                (editText as CreditCardExpirationDatePickerView).showDatePickerDialog(dialogFragmentManager, false)
            }
        }
        // Despite its name, this button submits the card rather than cancelling.
        cancelButton.setOnClickListener {
            submitCard()
        }
        cardNumberLayout.editText?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onCardNumberFocusChanged(this, view, hasFocus) }
        nameLayout.editText?.setupInput()
    }

    private fun onBindingCreated(binding: ActivityCreditCardBinding) {
        binding.enabled = true
        binding.setupFormatters()
        binding.initViews()
    }

    private fun ActivityCreditCardBinding.submitCard() {
        val cardNumber = cardNumberLayout.inputText()
        // The detected type may be null for an unrecognised number, as the ?.let in
        // validateCardNumber shows.
        val cardType = CardType.detectTypeFromNumber(cardNumber)
        if (validateForm(cardType)) {
            // When the expiry field is hidden, a fixed placeholder date is used instead. The month
            // is not zero-padded, so month 3 is sent as "3/" followed by the year.
            val expiration = if (expirationLayout.isVisible)
                (expirationLayout.editText as CreditCardExpirationDatePickerView).calendar // Get expiration month/year
            else LocalDate(2022, 6, 1) //Set arbitrary expiration
            // Captured before the asynchronous call, so the callback pops this manager instead of
            // reading the property when it fires.
            val fragmentManager = backStackFragmentManager
            viewModel.addCreditCard(
                cardNumber,
                cvvLayout.inputText(),
                cardType!!,
                nameLayout.inputText(),
                "${expiration.monthNumber}/${expiration.year}"
            ) {
                fragmentManager.popUntil(PaymentFragment::class.java)
            }
        }
    }

    companion object {
        /** Validates the card number once the card number field has lost focus (posted). */
        internal fun onBindingPosted(binding: ActivityCreditCardBinding) = binding.validateCardNumber()

        @JvmStatic
        fun onCardNumberFocusChanged(binding: ActivityCreditCardBinding, view: View, hasFocus: Boolean) {
            // Validate the card number once focus leaves
            if (!hasFocus) {
                // Posting defers the check until the current focus-change dispatch has finished.
                view.post {
                    onBindingPosted(binding)
                }
            }
        }

    private fun ActivityCreditCardBinding.validateCardNumber() {
        // Validation runs only when a type is detected, so an unrecognised number gets no error
        // from this check.
        CardType.detectTypeFromNumber(cardNumberLayout.inputText())?.let {
            validateCard(it, cardNumberLayout)
        }
    }
    }

}
