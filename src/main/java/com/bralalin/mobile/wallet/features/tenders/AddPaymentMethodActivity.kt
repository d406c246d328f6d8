package com.bralalin.mobile.wallet.features.tenders

import android.view.View
import androidx.core.view.isVisible
import com.bralalin.mobile.R
import com.bralalin.mobile.utils.performCaptcha
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView
import com.bralalin.mobile.view.inputText
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.model.CardType
import core.bralalin.wallet.model.CreditCard
import unnamed.AddPaymentMethodCallback
import unnamed.EditorActionHandler
import unnamed.FocusChangeListener
import unnamed.PaymentClickListener

/**
 * Adds a card to the wallet: number, security code, expiration date, name and billing address,
 * and whether it becomes the preferred online card and the in-store quick-pay card. After the
 * captcha the card is tokenized and sent (TendieService.AddPaymentMethod).
 */
class AddPaymentMethodActivity : BasePaymentMethodActivity() {
    companion object {
        const val defaultValue2: Int = 0
    }

    override fun initializeEditTexts() {
        setTitle(R.string.add_credit_card)
        binding.setEnabled(true)
        binding.setupFormatters()
        binding.cardActionButton.setOnClickListener(PaymentClickListener(this, 1))
        // The number is checked against its type once it loses focus.
        binding.cardNumberLayout.editText?.onFocusChangeListener = FocusChangeListener(this, 1)
        binding.nameLayout.editText?.setOnEditorActionListener(EditorActionHandler(this, 0))
        val picker = binding.expirationLayout.editText as CreditCardExpirationDatePickerView
        val showPicker = View.OnClickListener { picker.showDatePickerDialog(supportFragmentManager, true) }
        binding.expirationLayout.setOnClickListener(showPicker)
        picker.setOnClickListener(showPicker)
    }

    override fun saveCreditCard() {
        val cardNumber = binding.cardNumberLayout.inputText()
        val cardType = CardType.detectTypeFromNumber(cardNumber)
        if (!binding.validateForm(cardType)) return
        val address = binding.addressBookCell.address ?: return
        val expiration = (binding.expirationLayout.editText as CreditCardExpirationDatePickerView).calendar
        val card = CreditCard(
            billingAddressId = address.addressId,
            nameOnCard = binding.nameLayout.inputText().trim(),
            cardType = cardType!!.name,
            expirationMonth = expiration.monthNumber,
            // Years are stored as two digits (see EditPaymentMethodActivity).
            expirationYear = expiration.year - 2000,
            preferredPaymentMethod = binding.saveCardSwitch.isChecked,
            cvv = binding.cvvLayout.inputText(),
        )
        // A phone number typed here is saved on the billing address with the card.
        val phoneUpdated = binding.phoneNumber.isVisible && binding.phoneNumber.inputText().isNotBlank()
        if (phoneUpdated) address.phoneNumber = ValidationFields.PHONE.normalize(binding.phoneNumber.inputText())
        performCaptcha(
            AddPaymentMethodCallback(
                card, ValidationFields.CARD_NUMBER.normalize(cardNumber), address, phoneUpdated,
                binding.defaultCardSwitch.isChecked,
                this, AddPaymentMethodActivityService(this, card)
            )
        )
    }
}
