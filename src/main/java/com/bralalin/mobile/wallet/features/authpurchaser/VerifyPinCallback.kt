/*
 * Turns the PIN verification outcome into UI: a Gimli fault's description appears on the PIN
 * field, and success finishes VerifyPinActivity with RESULT_OK and no extras.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.app.Activity
import com.melverix.finishWithExtras
import core.bralalin.account.GimliCallback
import core.bralalin.account.model.GimliBooleanResponseDTO

internal class VerifyPinCallback(private val activity: VerifyPinActivity): GimliCallback<Unit> {

    override fun handleGimliError(response: GimliBooleanResponseDTO): Boolean {
        // A null description clears the field's error.
        activity.pinLayout.error = response.gimliFaultDTO?.errorDescription
        return true
    }

    override fun handleResponse(response: Unit) {
        activity.finishWithExtras(Activity.RESULT_OK, null)
    }

    override fun onCancel() = false
}
