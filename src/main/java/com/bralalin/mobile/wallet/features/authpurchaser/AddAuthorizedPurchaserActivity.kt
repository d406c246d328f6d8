/*
 * Saves a new authorized purchaser: the request is sent only when tax exemption or card
 * authorization is switched on, success shows a confirmation toast and closes the screen, and a
 * server fault opens an error dialog.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.widget.Toast
import com.bralalin.mobile.R
import com.melverix.sendRequestDeferred
import core.bralalin.account.GimliCallback
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.wallet.AuthPurchaserService
import unnamed.MathStringUtils

class AddAuthorizedPurchaserActivity : BaseAuthorizedPurchaserActivity() {

    override fun onSavePressed() {
        if (binding.taxExemptSwitch.isChecked || binding.authorizeCardsSwitch.isChecked) {
            // A null user stops the save here without any message from this method.
            val user = buildAuthorizedUser() ?: return
            AuthPurchaserService.AddAuthPurchaser(user)
                .sendRequestDeferred({ null }, callback = object : GimliCallback<Unit> {
                    override fun handleResponse(response: Unit) {
                        Toast.makeText(this@AddAuthorizedPurchaserActivity, R.string.card_authorized_confirmation, Toast.LENGTH_SHORT).show()
                        finish()
                    }

                    override fun handleGimliError(response: GimliBooleanResponseDTO): Boolean {
                        // The fault description may be null; returning true reports the error as
                        // handled here.
                        makeDialog(R.string.error, response.gimliFaultDTO?.errorDescription).show(null)
                        return true
                    }

                    override fun onCancel() = false
                })
        } else MathStringUtils.showToast(Toast.LENGTH_LONG, "Please select Authorized for Tax Exemptions or enter a card to be authorized")
    }

    companion object
}
