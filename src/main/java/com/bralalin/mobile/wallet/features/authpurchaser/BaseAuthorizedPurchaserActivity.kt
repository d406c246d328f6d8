/*
 * Holds the shared form for creating or editing an authorized purchaser: name, email, PIN, card
 * and store authorization, tax exemption and online access. onCreate reads the existing users and
 * saved cards from the launching extras. It then wires buttons that open a card picker, a store
 * picker and a modal screen through activity-result launchers, and their callbacks write back into
 * authorizedTenders, storeNumbers and the online-access switch. Subclasses implement onSavePressed
 * and call buildAuthorizedUser, which checks every field against that shared state and returns
 * null when any check fails.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityAddPurchaserBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getInputText
import core.bralalin.account.AccountManager
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.model.AuthorizedTender
import core.bralalin.wallet.model.AuthorizedUser
import core.bralalin.wallet.model.CreditCard

abstract class BaseAuthorizedPurchaserActivity : ModalActivity() {
    // @formatter:off
    protected val binding by lazy { ActivityAddPurchaserBinding.inflate(layoutInflater) }
    protected val firstNameLayout by lazy { binding.firstNameLayout }
    protected val lastNameLayout by lazy { binding.lastNameLayout }
    protected val emailLayout by lazy { binding.emailLayout }
    protected val pinLayout by lazy { binding.pinLayout }
    protected val cardsLayout by lazy { binding.cardsLayout }
    protected val onlineAccessSwitch by lazy { binding.onlineAccessSwitch }
    protected val taxExemptSwitch by lazy { binding.taxExemptSwitch }
    protected val allStoresSwitch by lazy { binding.allStoresSwitch }
    protected val storesLayout by lazy { binding.storesLayout }
    open val authorizedUserId: String? get() = null
    /**
     * users and cards are replaced in onCreate from the USER_LIST and CARD_LIST extras, falling
     * back to empty lists when an extra is absent.
     */
    var users: ArrayList<AuthorizedUser> = ArrayList()
    var cards: ArrayList<CreditCard> = ArrayList()
    /**
     * setCards replaces this whenever the card picker returns data, and it is sent back to the
     * picker each time the picker opens, so earlier choices show again.
     */
    var authorizedTenders: List<AuthorizedTender> = ArrayList()
    var storeNumbers: List<Int> = ArrayList()
    /**
     * Each picker pairs its result launcher with the activity class it starts; registration runs
     * during construction, which the result API requires before the activity is started.
     */
    private val cardsPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::setCards) to SelectAuthorizedCardsActivity::class.java
    private val storesPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::storesSelected) to SelectAuthorizedStoresActivity::class.java
    private val modalPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::storeSignedOnline) to ModalFragmentActivity::class.java
    // @formatter:on
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        users = BundleCompat.getParcelableArrayList(extras, "USER_LIST", AuthorizedUser::class.java) ?: ArrayList()
        cards = BundleCompat.getParcelableArrayList(extras, "CARD_LIST", CreditCard::class.java) ?: ArrayList()
        // Clicks do nothing while the authorize-cards switch is off; the switch listener below
        // also disables this button.
        binding.cardsButton.setOnClickListener { if (binding.authorizeCardsSwitch.isChecked) cardsPicker.first.launch(Intent(this, cardsPicker.second).putExtra("CARD_LIST", cards).putExtra("AUTHORIZED_TENDERS", ArrayList(authorizedTenders))) }
        // The current selection is copied into a new ArrayList because putIntegerArrayListExtra
        // takes an ArrayList.
        binding.storesButton.setOnClickListener { storesPicker.first.launch(Intent(this, storesPicker.second).putIntegerArrayListExtra("SELECTED_STORES", ArrayList(storeNumbers))) }
        // Hidden for company accounts, except dev mail accounts
        binding.onlineAccessSection.isGone = AccountManager.email?.let { it.contains("@retailco") && !it.endsWith("-devmail.example") } ?: false
        binding.saveButton.setOnClickListener { onSavePressed() }
        // The sign, info and find-store buttons all open the same modal screen, and a RESULT_OK
        // from any of them turns online access on in storeSignedOnline.
        binding.signButton.setOnClickListener { modalPicker.first.launch(Intent(this, modalPicker.second)) }
        binding.authorizeCardsSwitch.setOnCheckedChangeListener { _, isChecked -> cardsLayout.isEnabled = isChecked; binding.cardsButton.isEnabled = isChecked }
        binding.infoButton.setOnClickListener { modalPicker.first.launch(Intent(this, modalPicker.second)) }
        binding.findStoreButton.setOnClickListener { modalPicker.first.launch(Intent(this, modalPicker.second)) }
        // When focus leaves the field, a well-formed address that matches an existing user,
        // ignoring case, gets an inline error at once; isEmailAvailable repeats the match at save
        // time with a different message.
        emailLayout.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && validateLayout(ValidationFields.STRICT_EMAIL, emailLayout)) {
                users.firstOrNull { it.email?.lowercase() == emailLayout.getInputText().lowercase() }?.run {
                    emailLayout.error = getString(R.string.authorized_user_exists_error)
                }
            }
        }
        // Authorizing all stores only disables manual store picking; storeNumbers keeps its value.
        allStoresSwitch.setOnCheckedChangeListener { _, isChecked -> binding.storesButton.isEnabled = !isChecked; binding.findStoreButton.isEnabled = !isChecked }
    }

    /**
     * The result code is not checked; a result with no data intent leaves the tenders and the
     * field as they were.
     */
    private fun setCards(result: ActivityResult) {
        result.data?.let {
            authorizedTenders = IntentCompat.getParcelableArrayListExtra(it, "AUTHORIZED_TENDERS", AuthorizedTender::class.java) ?: emptyList()
            val size = authorizedTenders.size
            // Counts tenders that match a saved card that is not expired and has a billing
            // address. Example: 3 tenders, one pointing at an expired card, give
            // enabledAndNotExpired = 2 and size = 3, so the hint uses cards_authorized_and_errors
            // with 2 and 3.
            val enabledAndNotExpired = authorizedTenders.count { tender ->
                cards.any { card -> card.creditTenderId == tender.creditTenderId && card.isCardExpired.not() && card.billingAddressId != null }
            }
            // An error appears only when tenders were picked but none is usable; the hint is
            // updated only when no error is set.
            cardsLayout.error = if (authorizedTenders.isEmpty() || enabledAndNotExpired > 0) null else getString(R.string.no_card_selected_error)
            if (cardsLayout.error == null) cardsLayout.hint = if (enabledAndNotExpired == size || size == 0) getString(R.string.labelNumCreditCards, size)
            else getString(R.string.cards_authorized_and_errors, enabledAndNotExpired, size)
        }
    }

    private fun storeSignedOnline(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            onlineAccessSwitch.isChecked = true
        }
    }

    private fun storesSelected(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result without a list clears the selection.
            storeNumbers = result.data?.getIntegerArrayListExtra("SELECTED_STORES") ?: ArrayList()
            storesLayout.hint = resources.getQuantityString(R.plurals.store_count_and_errors, storeNumbers.size, storeNumbers.size)
            storesLayout.error = null
        }
    }

    abstract fun onSavePressed()
    /**
     * Clears earlier name errors, then runs all checks joined with the non-short-circuit and, so
     * each failing field shows its own error in one pass. Unless tax exemption is on, both the
     * card and the store requirement must hold.
     */
    protected fun buildAuthorizedUser(): AuthorizedUser? {
        with(firstNameLayout) { error = null }
        with(lastNameLayout) { error = null }
        return if (validateLayout(ValidationFields.FIRST_NAME, firstNameLayout) and validateLayout(ValidationFields.LAST_NAME, lastNameLayout) and isEmailAvailable() and validateLayout(ValidationFields.PIN_CREATE, pinLayout) and (taxExemptSwitch.isChecked || (hasCardsError() and hasStoreError()))) {
            // A user with cards enabled, or without tax exemption, keeps the full form data; only
            // a tax-exempt user with the card switch off takes the reduced branch.
            if (binding.authorizeCardsSwitch.isChecked || !taxExemptSwitch.isChecked)
                AuthorizedUser(authorizedUserId, emailLayout.getInputText(), firstNameLayout.getInputText(), lastNameLayout.getInputText(), pinLayout.getInputText(), onlineAccessSwitch.isChecked, false, authorizedTenders, storeNumbers, taxExemptSwitch.isChecked, allStoresSwitch.isChecked)
            else
                // Tax exemption only: no cards, stores or online access
                AuthorizedUser(authorizedUserId, emailLayout.getInputText(), firstNameLayout.getInputText(), lastNameLayout.getInputText(), pinLayout.getInputText(), false, false, emptyList(), emptyList(), taxExemptSwitch.isChecked, false)
        } else null
    }

    /**
     * Returns true when the store requirement is met: stores picked, all stores allowed or online
     * access on. It sets or clears the store field error as it goes.
     */
    private fun hasStoreError(): Boolean =
        if (storeNumbers.isEmpty() && !allStoresSwitch.isChecked && !onlineAccessSwitch.isChecked) {
            storesLayout.error = getString(R.string.no_store_selected_error)
            false
        } else {
            storesLayout.error = null
            true
        }

    /**
     * Returns true when tax exemption is on or at least one tender was picked; otherwise it sets
     * the card field error.
     */
    private fun hasCardsError(): Boolean =
        if (taxExemptSwitch.isChecked || authorizedTenders.isNotEmpty()) true
        else {
            cardsLayout.error = getString(R.string.no_card_selected_error)
            false
        }

    /**
     * Fails when the email is malformed, matches an existing user's email ignoring case, or equals
     * the signed-in account's email; each failure leaves its own error on the field.
     */
    open fun isEmailAvailable(): Boolean {
        if (validateLayout(ValidationFields.STRICT_EMAIL, emailLayout)) {
            val userEmail = emailLayout.getInputText().lowercase()
            // Destructuring takes the second component of AuthorizedUser as the email.
            users.forEach { (_, email) ->
                if (email?.lowercase() == userEmail) {
                    emailLayout.error = getString(R.string.authorized_user_already_exists_error)
                    return false
                }
            }
            if (AccountManager.email?.lowercase() == userEmail) {
                emailLayout.error = getString(R.string.authorized_user_is_self_error)
                return false
            }
            return true
        }
        return false
    }
}
