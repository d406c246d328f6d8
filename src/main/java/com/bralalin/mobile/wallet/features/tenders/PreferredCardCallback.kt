/*
 * Handles a successful preferred-card update. It sets the activity result to OK, copies the
 * requested flag onto the edited card, and shows a short toast.
 */
package com.bralalin.mobile.wallet.features.tenders

import android.app.Activity
import android.widget.Toast
import com.bralalin.mobile.account.service.GimliCallbackJvm
import core.bralalin.account.model.GimliBooleanResponseDTO

/**
 * Callback to update the preferred card flag for a payment method
 */
internal class PreferredCardCallback(
    val activity: EditPaymentMethodActivity,
    val preferred: Boolean,
) : GimliCallbackJvm<Unit> {
    override fun onCancel() = false

    override fun handleResponse(response: Unit) {
        activity.setResult(Activity.RESULT_OK)
        activity.creditCard.preferredPaymentMethod = preferred
        Toast.makeText(activity, "Preferred Card Updated", Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs the inherited error handling, then always reports the error as handled, so the card's
     * flag stays unchanged.
     */
    override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
        super.handleGimliError(dto)
        return true
    }
}
