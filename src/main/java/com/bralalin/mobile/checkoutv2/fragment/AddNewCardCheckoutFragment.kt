/*
 * Collects a new payment card during checkout and shares the parent CheckoutViewModelV2, which
 * also handles its requests. getBinding binds the view and runs onBindingCreated, which adds
 * watchers to the card field, sets the switches and the button label from the checkout form, and
 * installs the action button handler. When tapped, that handler validates every field, formats the
 * expiry as month/two-digit year and calls addNewCard. The callback passed to addNewCard posts a
 * CARD_ADDED result to the back-stack fragment manager and then goes back. startProgress and
 * endProgress disable the action button while a request runs and enable it again afterwards.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.text.InputType
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.databinding.AddCheckoutCardBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.listener.CreditCardFormatListener
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView
import com.bralalin.mobile.view.configureInputField
import com.bralalin.mobile.view.getTextValue
import com.bralalin.mobile.wallet.features.tenders.BralalinCardWatcher
import com.bralalin.mobile.wallet.model.validateCard
import com.bralalin.mobile.wallet.model.validateDate
import com.bralalin.mobile.wallet.model.validateSecurityCode
import com.melverix.RequestHandler
import core.bralalin.checkout.modelv2.CheckoutAccountType
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.model.CardType
import core.utils.isNotNullOrEmpty
import kotlinx.datetime.LocalDate

class AddNewCardCheckoutFragment : BralalinBoundFragment<AddCheckoutCardBinding>(R.layout.add_checkout_card) {

    /**
     * Read lazily from extras under "required flow". Together with a delivery address, it decides
     * whether the second switch is shown and pre-checked.
     */
    val requiredFormFlow: Boolean by lazy { extras.getBoolean("required flow") }

    /**
     * Taken from the parent so this screen reads the same checkoutForm and sends addNewCard
     * through the same model.
     */
    private val parentViewModel: CheckoutViewModelV2 by lazy { parentViewModel(CheckoutViewModelV2::class.java) }

    override val requestingLiveDataHandler: RequestHandler
        get() = parentViewModel

    // Non-short-circuit so every field is validated
    fun AddCheckoutCardBinding.validate(cardType: CardType?): Boolean {
        // True only when all four checks pass. The security code rule comes from the detected card
        // type, which may be null.
        return validateLayout(ValidationFields.NAME_ON_CARD, nameOnCard) and
                validateCard(cardType, creditCardNumber) and
                validateDate(expirationDate) and
                cardType.validateSecurityCode(securityCode)
    }

    private fun onBindingCreated(binding: AddCheckoutCardBinding) {
        binding.checkoutViewModel = parentViewModel
        val dateLayout = binding.expirationDate
        val actionButton = binding.actionButton
        val necessarySwitch = binding.secondSwitch
        HtmlHandler.setHtmlText(binding.pleaseNote, getString(R.string.add_card_terms), this)
        // The same field gets two watchers: one formats the typed number, and the other passes
        // each detected card type to onCardTypeChanged so the financing section follows what is
        // typed.
        binding.creditCardNumber.editText?.addTextChangedListener(CreditCardFormatListener())
        binding.creditCardNumber.editText?.let { editText ->
            editText.addTextChangedListener(
                BralalinCardWatcher(editText) { onCardTypeChanged(binding, this, it) }
            )
        }
        // setRawInputType brings up a phone-style numeric keypad without changing how the text is
        // displayed.
        binding.securityCode.editText?.setRawInputType(InputType.TYPE_CLASS_PHONE)
        // Anonymous guest checkouts hide the first switch, whose checked state is later sent as
        // isDefault.
        binding.firstSwitch.visibility = if (
            parentViewModel.checkoutForm.value?.guestInfo?.accountType == CheckoutAccountType.ANONYMOUS
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // This listener keeps the label in step with later toggles. The label is also set
        // explicitly after the initial isChecked, because setting an unchanged checked state fires
        // no listener.
        necessarySwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.actionButton.text = if (isChecked) "Confirm Submit Payment" else "Continue"
        }
        // Checked only when the form has a delivery address and requiredFormFlow is true. For
        // example, a checkout without a delivery address gets an unchecked, hidden switch and a
        // "Continue" button.
        necessarySwitch.isChecked =
            parentViewModel.checkoutForm.value?.delivery?.deliveryAddress != null && requiredFormFlow
        actionButton.text = if (necessarySwitch.isChecked) "Confirm Submit Payment" else "Continue"
        necessarySwitch.isVisible =
            parentViewModel.checkoutForm.value?.delivery?.deliveryAddress != null && requiredFormFlow
        // Both the outer layout and its edit text open the picker, so a tap on either one reaches
        // it. The cast requires the expiration edit text to be a
        // CreditCardExpirationDatePickerView.
        dateLayout.setOnClickListener {
            (binding.expirationDate.editText as CreditCardExpirationDatePickerView).showDatePickerDialog(
                dialogFragmentManager, false
            )
        }
        dateLayout.editText?.setOnClickListener {
            (binding.expirationDate.editText as CreditCardExpirationDatePickerView).showDatePickerDialog(
                dialogFragmentManager, false
            )
        }

        actionButton.setOnClickListener {
            val number = binding.creditCardNumber.getTextValue()
            // The type is detected again from the number at tap time, so validation and the
            // request use the same value.
            val cardType = CardType.detectTypeFromNumber(number)
            // This is the inverse of the second switch and is returned with CARD_ADDED under
            // "required flow".
            val required = !binding.secondSwitch.isChecked
            // If any field fails, nothing is sent and the screen stays open.
            val isValid = binding.validate(cardType)
            if (isValid) {
                val expiration = if (binding.expirationDate.isVisible) {
                    val layout = binding.expirationDate.editText as CreditCardExpirationDatePickerView
                    layout.calendar
                } else {
                    // Fixed date used when the expiration field is hidden
                    LocalDate(2022, 6, 1)
                }

                val fragmentResultManager = backStackFragmentManager
                val name = binding.nameOnCard.getTextValue()
                val cvv = binding.securityCode.getTextValue()
                // For example, month 9 in a year ending in 31 gives "9/31". The month is not
                // zero-padded.
                val exp = "${expiration.monthNumber}/${expiration.year.toString().takeLast(2)}"
                val isDefault = binding.firstSwitch.isChecked
                val id = binding.tagRadioGroup.getCheckedTag()
                // This is handed to addNewCard as its completion callback. The result is set
                // before back(), so the previous screen can receive it.
                val onResult: () -> Unit = {
                    fragmentResultManager.setFragmentResult(CARD_ADDED, bundleOf(Pair("required flow", required)))
                    back()
                }
                parentViewModel.addNewCard(number, cvv, cardType, name, exp, isDefault, id, onResult)
            }
        }

        binding.nameOnCard.editText?.configureInputField()
    }

    /**
     * Disabling the button stops repeated taps from starting another addNewCard while one is in
     * progress. The binding may already be null, hence the safe calls.
     */
    override fun startProgress() {
        super.startProgress()
        binding?.actionButton?.isEnabled = false
    }

    override fun endProgress() {
        super.endProgress()
        binding?.actionButton?.isEnabled = true
    }

    override val title: CharSequence
        get() = getString(R.string.add_card_title)

    /**
     * Every listener and initial state is set up here, each time a view is bound.
     */
    override fun getBinding(view: View): AddCheckoutCardBinding =
        AddCheckoutCardBinding.bind(view).also { onBindingCreated(it) }

    companion object {
        const val CARD_ADDED = "card_added"

        /** Shows the financing choices when the typed card's type offers financing. */
        internal fun onCardTypeChanged(binding: AddCheckoutCardBinding, fragment: AddNewCardCheckoutFragment, cardType: CardType?) {
                    // The form is read again on each card-type change, so the latest order summary
                    // decides.
                    val result = fragment.parentViewModel.checkoutForm.value
                    // Visible only when the card type offers financing and the order summary has
                    // financing options. A null card type, or null or empty options, hides it.
                    binding.cardContainer.visibility = if (
                        cardType?.hasFinancingOptions == true &&
                        result?.orderSummary?.financingOptions.isNotNullOrEmpty()
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
        }
    }
}
