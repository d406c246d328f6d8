/*
 * Edit screen for one existing authorized purchaser. onCreate fills the shared form from the
 * required PASSED_USER extra after the base setup has read users and cards, and onSavePressed
 * sends the rebuilt user to AuthPurchaserService. The user's id goes out through authorizedUserId,
 * and its current email passes the duplicate check.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.os.Bundle
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import com.bralalin.mobile.R
import com.bralalin.mobile.view.getInputText
import com.bralalin.mobile.view.setInputText
import com.melverix.sendRequestDeferred
import core.bralalin.account.GimliCallback
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.wallet.AuthPurchaserService
import core.bralalin.wallet.model.AuthorizedUser
import unnamed.showToast

class EditAuthorizedPurchaserActivity : BaseAuthorizedPurchaserActivity() {
    /**
     * The PASSED_USER extra is required: a missing one throws on first access.
     */
    private val authorizedUser by lazy { BundleCompat.getParcelable(extras, "PASSED_USER", AuthorizedUser::class.java)!! }
    override val authorizedUserId: String? get() = authorizedUser.authorizedUserId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counts every saved card with a billing address that matches an authorized tender
        val missingCards = authorizedUser.authorizedTenders.sumOf { tender -> cards.count { card -> card.creditTenderId == tender.creditTenderId && card.billingAddressId != null } }
        // Turning the switch on here also fires the base listener registered in super.onCreate,
        // which enables the card field and button.
        binding.authorizeCardsSwitch.run { if (authorizedUser.authorizedTenders.isNotEmpty()) isChecked = true }
        emailLayout.setInputText(authorizedUser.email)
        firstNameLayout.setInputText(authorizedUser.firstName)
        lastNameLayout.setInputText(authorizedUser.lastName)
        pinLayout.setInputText(authorizedUser.pin)
        // Seeding authorizedTenders and storeNumbers from the user means a save without reopening
        // a picker keeps the current selections.
        authorizedTenders = authorizedUser.authorizedTenders
        cardsLayout.hint = getString(R.string.has_authorized_cards_badge, missingCards)
        onlineAccessSwitch.isChecked = authorizedUser.onlineAccess
        storeNumbers = authorizedUser.storeNumbers
        storesLayout.hint = resources.getQuantityString(R.plurals.store_count_and_errors, storeNumbers.size, storeNumbers.size)
        taxExemptSwitch.isChecked = authorizedUser.taxExemptAccess
        allStoresSwitch.isChecked = authorizedUser.allStoresAuthorized
        binding.authorizedCardsBadge.isGone = authorizedUser.authorizedTenders.isEmpty()
    }

    override fun onSavePressed() {
        // The user is built before the switch check, so field errors are still shown when the
        // toast returns early.
        val newAuthorizedUser = buildAuthorizedUser()
        if (!binding.authorizeCardsSwitch.isChecked && !binding.taxExemptSwitch.isChecked) {
            showToast(Toast.LENGTH_LONG, "Please select Authorized for Tax Exemptions or enter a card to be authorized")
            return
        }
        if (newAuthorizedUser != null) {
            // On success a short toast is shown and the screen closes; a service fault shows its
            // description in an error dialog and the handler returns true.
            AuthPurchaserService.EditAuthPurchaser(newAuthorizedUser).sendRequestDeferred({ null }, object : GimliCallback<Unit> {
                override fun handleGimliError(response: GimliBooleanResponseDTO): Boolean {
                    makeDialog(R.string.error_title, response.gimliFaultDTO?.errorDescription).show(null)
                    return true
                }

                override fun handleResponse(response: Unit) {
                    Toast.makeText(this@EditAuthorizedPurchaserActivity, R.string.authorized_user_edit_success, Toast.LENGTH_SHORT).show()
                    finish()
                }

                override fun onCancel(): Boolean = false
            })
        }
    }

    override fun isEmailAvailable(): Boolean {
        // An unchanged address, compared ignoring case, is accepted without the duplicate and self
        // checks of the base method.
        return if (emailLayout.getInputText().contentEquals(authorizedUser.email, true)) true else super.isEmailAvailable()
    }

    companion object
}
