/*
 * Handles the delete-card request for AuthorizedCardActivity: success shows a toast and finishes
 * it with result code 3 and the card under PASSED_CARD, while errors go through the default
 * handling and are reported as handled.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.content.Intent
import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.account.service.GimliCallbackJvm
import com.melverix.finishWithResult
import core.bralalin.account.model.GimliBooleanResponseDTO

class DeletePaymentCallback(private val activity: AuthorizedCardActivity) : GimliCallbackJvm<Unit> {
    override fun onCancel() = false

    override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
        super.handleGimliError(dto)
        return true
    }

    override fun handleResponse(response: Unit) {
        Toast.makeText(activity, R.string.card_delete_confirmation, Toast.LENGTH_LONG).show()
        activity.finishWithResult(3, Intent().putExtra("PASSED_CARD", activity.creditCard))
    }
}
