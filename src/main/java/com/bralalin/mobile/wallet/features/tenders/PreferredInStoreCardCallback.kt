/*
 * Handles a successful in-store preferred-card update. It sets the activity result to OK and shows
 * a short toast, leaving the card itself unchanged.
 */
package com.bralalin.mobile.wallet.features.tenders

import android.app.Activity
import android.widget.Toast
import com.bralalin.mobile.account.service.GimliCallbackJvm
import core.bralalin.account.model.GimliBooleanResponseDTO

/**
 * Callback for the preferred in store card update of a payment method
 */
internal class PreferredInStoreCardCallback(val activity: EditPaymentMethodActivity) : GimliCallbackJvm<Unit> {
    override fun onCancel() = false

    override fun handleResponse(response: Unit) {
        activity.setResult(Activity.RESULT_OK)
        Toast.makeText(activity, "Preferred In Store Card Updated", Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs the inherited error handling, then always reports the error as handled.
     */
    override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
        super.handleGimliError(dto)
        return true
    }
}
