/*
 * Shows an authorized card read-only: onCreate reads the CreditCard extra, disables and greys the
 * text fields, fills them from the card and sets the switches and the authorized-stores hint.
 * Clicks, in-store switch changes, the delete confirmation and the pin-verification result are
 * passed to dispatcher objects built with this activity and an index. The delete item is captured
 * when the options menu is created and matched by equality on selection.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.drawable.ScaledDrawableWrapper
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityCreditCardBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.setInputText
import core.bralalin.wallet.model.CreditCard
import core.utils.appContext
import core.utils.appResources
import unnamed.ActivityResultDispatcher
import unnamed.CheckedChangeDispatcher
import unnamed.ResultConsumer

class AuthorizedCardActivity : ModalActivity() {

    val creditCardBinding by lazy { ActivityCreditCardBinding.inflate(layoutInflater) }
    /**
     * Null until onCreateOptionsMenu runs, and then the only item handled here instead of by the
     * superclass.
     */
    var deleteMenuItem: MenuItem? = null
    /**
     * The extra is keyed by the CreditCard class's simple name; if it is absent, the first access,
     * made in onCreate, throws.
     */
    val creditCard by lazy { intent.getParcelableExtra<CreditCard>(CreditCard::class.java.simpleName)!! }
    private val nameOnCardLayout by lazy { creditCardBinding.nameLayout }
    private val maskedNumberLayout by lazy { creditCardBinding.cardNumberLayout }
    private val expirationDateLayout by lazy { creditCardBinding.expirationLayout }
    val securityCodeLayout by lazy { creditCardBinding.cvvLayout }
    private val authorizedStoresField by lazy { creditCardBinding.authorizedStoresEditText }
    private val preferredPaymentSwitch by lazy { creditCardBinding.saveCardSwitch }
    private val inStoreCardSwitch by lazy { creditCardBinding.defaultCardSwitch }

    /**
     * Launcher for [VerifyPinActivity], paired with the activity class it starts.
     */
    @JvmField
    internal val verifyPinLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher(this, 1)
    ) to VerifyPinActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(creditCardBinding)
        nameOnCardLayout.isEnabled = false
        nameOnCardLayout.isFocusable = false
        nameOnCardLayout.editText?.setBackgroundResource(R.color.edit_text_grey)
        maskedNumberLayout.isEnabled = false
        maskedNumberLayout.isFocusable = false
        maskedNumberLayout.editText?.setBackgroundResource(R.color.edit_text_grey)
        securityCodeLayout.isEnabled = false
        securityCodeLayout.isFocusable = false
        // The code and expiration layouts are hidden here and shown again after their text is set
        // further down, so after onCreate both are visible.
        securityCodeLayout.isGone = true
        securityCodeLayout.editText?.setBackgroundResource(R.color.edit_text_grey)
        expirationDateLayout.isEnabled = false
        expirationDateLayout.isFocusable = false
        expirationDateLayout.isGone = true
        // This is the same view as preferredPaymentSwitch, so it is still checked from the card
        // below but stays hidden.
        creditCardBinding.saveCardSwitch.isGone = true
        authorizedStoresField.setOnClickListener(AuthorizedCardClickListener(this, 0))
        nameOnCardLayout.setInputText(creditCard.nameOnCard)
        maskedNumberLayout.setInputText(creditCard.maskedCardNumber)
        // The icon is 0.8 of the small image dimension wide and keeps the drawable's aspect ratio:
        // with 40 px and a 100 by 60 drawable it becomes 32 by 19. A null card type, image or
        // drawable leaves no end icon.
        val width = appResources.getDimension(R.dimen.small_image) * .8
        creditCardBinding.cardNumberLayout.editText?.setCompoundDrawablesWithIntrinsicBounds(null, null, creditCard.cardTypeEnum?.imageResource?.run {
            appContext.getDrawable(drawableResId)?.let {
                ScaledDrawableWrapper(
                    it,
                    width.toInt(),
                    (width * it.intrinsicHeight / it.intrinsicWidth).toInt()
                )
            }
        }, null)
        securityCodeLayout.setInputText("***")
        securityCodeLayout.isGone = false
        expirationDateLayout.setInputText(creditCard.expirationDateDisplayValue)
        expirationDateLayout.isGone = false
        preferredPaymentSwitch.isChecked = creditCard.preferredPaymentMethod
        // For example, a card limited to three stores gets the plural text for a count of 3; cards
        // valid at all stores get the all stores string.
        authorizedStoresField.hint = when {
            creditCard.allStoresAuthorized -> getString(R.string.all_stores)
            else -> resources.getQuantityString(R.plurals.number_of_stores, creditCard.authorizedStores.size, creditCard.authorizedStores.size)
        }
        authorizedStoresField.isVisible = creditCard.authorizedForStores
        inStoreCardSwitch.isChecked = creditCard.preferredInStoreCard
        // The switch can be changed only for a card that is neither pending nor expired.
        inStoreCardSwitch.isEnabled = !creditCard.isCardPending && !creditCard.isCardExpired
        creditCardBinding.defaultCardSwitch.isVisible = creditCard.isPiscable
        // The listener is attached after isChecked is set, so loading the saved state does not
        // fire it.
        inStoreCardSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 1))

        creditCardBinding.contentLayout.isGone = true
        // Pin verification is offered until the authorized user's pin has been validated
        if (creditCard.authUserPinValidated) {
            creditCardBinding.cancelButton.isGone = true
        } else {
            creditCardBinding.cancelButton.text = "Verify Pin"
        }

        creditCardBinding.cancelButton.setOnClickListener(AuthorizedCardClickListener(this, 1))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_payment, menu)
        deleteMenuItem = menu.findItem(R.id.delete)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item) {
        deleteMenuItem -> {
            makeDialog(R.string.delete, R.string.delete_card_confirmation).run {
                setPositiveWithCancel(R.string.delete_confirm)
                show(ResultConsumer(this@AuthorizedCardActivity, 0))
            }
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
