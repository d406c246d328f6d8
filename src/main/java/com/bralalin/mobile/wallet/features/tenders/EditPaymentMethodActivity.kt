/*
 * Edit screen for one saved card taken from the launching intent. It fills the shared form from
 * that card and locks expiration and card actions for a pending card on a business account. It
 * then sends an edit request holding the changed card and its chosen billing address. The same
 * card instance is changed by the date picker, the save flow and the callbacks, and it is what the
 * activity returns when it finishes.
 */
package com.bralalin.mobile.wallet.features.tenders

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import com.google.android.material.drawable.ScaledDrawableWrapper
import com.bralalin.mobile.R
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.view.setInputText
import com.bralalin.mobile.wallet.model.validateSecurityCode
import com.melverix.finishWithResult
import com.melverix.sendRequestDeferred
import core.bralalin.account.AccountManager
import core.bralalin.account.GimliCallback
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.TendieService
import core.bralalin.wallet.model.CreditCard
import core.utils.appContext
import core.utils.appResources
import kotlinx.datetime.LocalDate
import unnamed.CardCheckedChangeListener
import unnamed.CardExpirationPickerClickListener
import unnamed.PaymentClickListener
import unnamed.RequestErrorCallback
import unnamed.ResultConsumer

class EditPaymentMethodActivity : BasePaymentMethodActivity() {
    companion object {
        const val INITIAL_VALUE: Int = 0
    }
    /**
     * The card is read on first access, and requireNotNull throws if the intent has no PASSED_CARD
     * extra. So creditCard must not be used before the activity has its intent.
     */
    private val cardLazy = lazy { requireNotNull(IntentCompat.getParcelableExtra(intent, "PASSED_CARD", CreditCard::class.java)) }

    /**
     * Every access returns the one lazily read instance, so edits made here are the ones sent and
     * returned.
     */
    val creditCard: CreditCard
        get() = cardLazy.value

    /**
     * Set to true once a visible phone field is saved, and sent with the edit request. Nothing in
     * this class resets it, so it stays true for later saves.
     */
    @JvmField
    var phoneUpdated: Boolean = false

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.accnt_menu_delete, menu)
        return true
    }

    /**
     * Delete only opens a confirmation dialog whose result goes to a ResultConsumer tagged 1. The
     * event still falls through to the base handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            makeDialog(R.string.confirm_delete_card_title, R.string.confirm_delete_card_msg).apply {
                setPositiveWithCancel(R.string.ok)
                show(ResultConsumer(this@EditPaymentMethodActivity, 1))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun isPlccEnabled(): Boolean {
        return false
    }

    override fun initializeEditTexts() {
        // Configure layout from base
        binding!!.setupFormatters()

        binding!!.cardActionButton.setOnClickListener(PaymentClickListener(this, 1))
        binding!!.cvvLayout.visibility = View.VISIBLE
        binding!!.expirationLayout.visibility = View.VISIBLE
        // The field is disabled only for a pending card on a business account. The next check is
        // that condition negated, so the picker listeners are attached exactly when the field is
        // enabled.
        binding!!.expirationLayout.getEditText()?.isEnabled = !(creditCard.isCardPending && AccountManager.isBusinessAccount())
        if (!creditCard.isCardPending || !AccountManager.isBusinessAccount()) {
            binding!!.expirationLayout.setOnClickListener(
                CardExpirationPickerClickListener(
                    this, 0
                )
            )
            binding!!.expirationLayout.getEditText()?.setOnClickListener(
                CardExpirationPickerClickListener(this, 1)
            )
            (binding!!.expirationLayout.getEditText() as CreditCardExpirationDatePickerView?)?.setOnDateSetListener(object :
                CreditCardExpirationDatePickerView.OnDateSetListener {
                override fun onDateSet(pickedDate: LocalDate) {
                    creditCard.expirationMonth = pickedDate.monthNumber
                    // The card keeps a two-digit year, so picking 2027 stores 27. setDate below
                    // adds 2000 back.
                    creditCard.expirationYear =
                        pickedDate.year - 2000
                    // A new date can change whether the card counts as expired, so both switch
                    // visibilities are recomputed here.
                    binding!!.saveCardSwitch.visibility =
                        if (creditCard.isCardExpired) View.GONE else View.VISIBLE
                    binding!!.defaultCardSwitch.visibility =
                        if (creditCard.isPiscable) View.VISIBLE else View.GONE
                }
            })
        }
        // The action label and button are hidden under the same pending-business condition that
        // locks expiration.
        binding!!.cardActionLabel.visibility =
            if (creditCard.isCardPending && AccountManager.isBusinessAccount()) View.GONE else View.VISIBLE
        binding!!.cardActionButton.visibility =
            if (creditCard.isCardPending && AccountManager.isBusinessAccount()) View.GONE else View.VISIBLE
        // With UPDATE_EXP set, the picker opens at once through a simulated click, which runs
        // after the click listeners are attached.
        if (extras.getBoolean("UPDATE_EXP")) binding!!.expirationLayout.getEditText()
            ?.performClick()
        setTitle(R.string.edit_card)
        binding!!.nameLayout.setInputText(creditCard.nameOnCard)
        binding!!.cardNumberLayout.setInputText(creditCard.maskedCardNumber)
        // Uses the same 80% scaling as the card watcher. A type without an image sets no end icon.
        val scaledDpi = (appResources.getDimension(R.dimen.card_type_image_height)
                * .8)
        creditCard.cardTypeEnum?.imageResource?.drawableResId
            ?.let(appContext::getDrawable)
            ?.let { drawable ->
                ScaledDrawableWrapper(
                    drawable,
                    scaledDpi.toInt(),
                    (scaledDpi * drawable.intrinsicHeight / drawable.intrinsicWidth).toInt()
                )
            }.let { binding!!.cardNumberLayout.getEditText()?.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null) }
        // Without a required CVV the field shows a fixed mask and is disabled. Because it is
        // disabled, saveCreditCard never copies the mask into the card.
        if (!creditCard.cvvRequired) {
            binding!!.cvvLayout.setInputText("***")
            binding!!.cvvLayout.isEnabled = false
            binding!!.cvvLayout.isFocusable = false
        } else {
            creditCard.cardTypeEnum?.let { it.validateSecurityCode(binding!!.cvvLayout) }
        }
        // This overrides the VISIBLE set earlier, hiding expiration for old private-label cards.
        binding!!.expirationLayout.visibility =
            if (creditCard.isOldPrivateLabelCard()) View.GONE else View.VISIBLE
        (binding!!.expirationLayout.getEditText() as CreditCardExpirationDatePickerView).setDate(
            creditCard.expirationYear + 2000,
            creditCard.expirationMonth
        )


        //obtain the address associated with the credit card
        AccountManager.addresses!!
            .firstOrNull { it.addressId == creditCard.billingAddressId }
            ?.let(binding!!.addressBookCell::setAddress)

        // set preferred card switch
        binding!!.saveCardSwitch.isChecked = creditCard.preferredPaymentMethod
        binding!!.saveCardSwitch.visibility =
            if (creditCard.isCardExpired) View.GONE else View.VISIBLE
        binding!!.defaultCardSwitch.isChecked = creditCard.preferredInStoreCard
        binding!!.defaultCardSwitch.setOnCheckedChangeListener(CardCheckedChangeListener(this, 0))
        binding!!.saveCardSwitch.setOnCheckedChangeListener(CardCheckedChangeListener(this, 1))
        binding!!.defaultCardSwitch.visibility =
            if (creditCard.isPiscable) View.VISIBLE else View.GONE
    }

    /**
     * Nothing happens unless the form validates for the card's type and an address is selected in
     * the cell.
     */
    override fun saveCreditCard() {
        if (binding!!.validateForm(creditCard.cardTypeEnum)) {
            binding!!.addressBookCell.address?.also {
                creditCard.billingAddressId = it.addressId
                creditCard.addedTs = 0
                // The CVV is copied only from a visible, enabled field, so a masked or locked
                // value is never sent.
                if (binding!!.cvvLayout.isVisible && binding!!.cvvLayout.isEnabled) {
                    creditCard.cvv = binding!!.cvvLayout.inputText()
                }

                if (binding!!.phoneNumber.isVisible) {
                    // The normalized phone is written onto the chosen address object, which is
                    // sent with the request.
                    it.phoneNumber = ValidationFields.PHONE.normalize(binding!!.phoneNumber.inputText())
                    phoneUpdated = true
                }
                // phoneUpdated is passed as is, so it also carries a true from an earlier save.
                val request = TendieService.EditPaymentMethod(creditCard, it, phoneUpdated)
                request.sendRequestDeferred(RequestErrorCallback(5), object : GimliCallback<Unit> {
                    override fun handleResponse(response: Unit) {
                        Toast.makeText(
                            this@EditPaymentMethodActivity,
                            R.string.card_updated_successfully,
                            Toast.LENGTH_LONG
                        ).show()
                        finishWithResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("PASSED_CARD", creditCard)
                        )
                    }

                    override fun onCancel() = false

                    // Shows the fault description. The second argument is true only for error ids
                    // 1053 or 1055.
                    override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
                        showErrorDialog(
                            dto.gimliFaultDTO?.errorDescription,
                            dto.gimliFaultDTO?.errorId == 1053 || dto.gimliFaultDTO?.errorId == 1055
                        )
                        return true
                    }
                })
            }
        }
    }
}
