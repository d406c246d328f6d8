package com.bralalin.mobile.wallet.features.tenders

import android.app.Activity
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.address.AddressPickerActivity
import com.bralalin.mobile.databinding.ActivityCreditCardBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.wallet.model.validateCard
import com.bralalin.mobile.wallet.model.validateDate
import com.bralalin.mobile.wallet.model.validateSecurityCode
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.model.CardType
import unnamed.ActivityResultDispatcher
import unnamed.PaymentClickListener
import unnamed.PaymentMethodSupplier

/**
 * Base of the add and edit card screens: the card form ([ActivityCreditCardBinding]) as content,
 * its billing address picked with [AddressPickerActivity], and the save each screen does its way.
 */
abstract class BasePaymentMethodActivity : ModalActivity() {
    companion object {
        const val DEFAULT_FLAGS: Int = 0
        const val defaultValue: Int = 0
    }

    val binding: ActivityCreditCardBinding by lazy { ActivityCreditCardBinding.inflate(layoutInflater) }

    /** The address picker; its chosen address fills the form's address (ActivityResultDispatcher 3). */
    @JvmField
    val addressPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher(this, 3)
    ) to AddressPickerActivity::class.java

    /** Whether the store's own credit card (private label) may be entered on this screen. */
    open fun isPlccEnabled(): Boolean = true

    /** Fills and wires the form's fields for this screen. */
    abstract fun initializeEditTexts()

    /** Checks the form and sends the card. */
    abstract fun saveCreditCard()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        binding.submitButton.setOnClickListener(PaymentClickListener(this, 0))
        initializeEditTexts()
    }

    /**
     * Shows why a card was refused; with [contactUs] the dialog also offers the contact form for
     * online orders (PaymentMethodSupplier 1).
     */
    fun showErrorDialog(message: String?, contactUs: Boolean) {
        val dialog = makeDialog(R.string.error, message)
        if (!contactUs) return dialog.show(null)
        dialog.setPositiveWithCancel(R.string.contact_us)
        dialog.show { if (it == Activity.RESULT_OK) PaymentMethodSupplier(this, 1).invoke() }
    }

    /** The form's action: the keyboard closes and the screen saves the card. */
    fun addCreditCard() {
        hideSoftKeyboard()
        saveCreditCard()
    }
}

/** The card number shows its type's mark as it is typed; the phone number is formatted. */
fun ActivityCreditCardBinding.setupFormatters() {
    cardNumberLayout.editText?.let { it.addTextChangedListener(BralalinCardWatcher(it, null)) }
    phoneNumber.editText?.addTextChangedListener(PhoneNumberFormattingTextWatcher("US"))
}

/**
 * Checks every visible field of the card form, marking each one in error (all are checked, not
 * only up to the first fault): the number for [cardType], the security code, the expiration date,
 * the name, the billing address and the phone number.
 */
fun ActivityCreditCardBinding.validateForm(cardType: CardType?): Boolean {
    var valid = !cardNumberLayout.isEnabled || validateCard(cardType, cardNumberLayout)
    if (cvvLayout.isVisible && cvvLayout.isEnabled) valid = cardType.validateSecurityCode(cvvLayout) && valid
    valid = validateDate(expirationLayout) && valid
    if (nameLayout.isVisible && nameLayout.isEnabled) valid = validateLayout(ValidationFields.FIELD_REQUIRED, nameLayout) && valid
    if (contentLayout.isVisible && addressBookCell.address == null) {
        cardActionLabel.error = cardActionLabel.resources.getString(R.string.select_billing_address)
        valid = false
    }
    if (phoneNumber.isVisible) valid = validateLayout(ValidationFields.PHONE, phoneNumber) && valid
    return valid
}
