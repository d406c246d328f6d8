/*
 * Handles a successful delete of the card being edited. It shows a toast and finishes the activity
 * with result code 3, returning the card under the same extra key it arrived with.
 */
package com.bralalin.mobile.wallet.features.tenders

import android.content.Intent
import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.account.service.GimliCallbackJvm
import com.melverix.finishWithResult
import core.bralalin.account.model.GimliBooleanResponseDTO

/**
 * Callback for deleting a payment method.
 */
internal class DeletePaymentCallback(val activity: EditPaymentMethodActivity) : GimliCallbackJvm<Unit> {
    override fun handleResponse(response: Unit) {
        Toast.makeText(activity, R.string.card_deleted_successfully, Toast.LENGTH_LONG).show()
        activity.finishWithResult(
            3,
            Intent().putExtra("PASSED_CARD", activity.creditCard)
        )
    }

    override fun onCancel() = false
    /**
     * Runs the inherited error handling, then always reports the error as handled.
     */
    override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
        super.handleGimliError(dto)
        return true
    }
}
