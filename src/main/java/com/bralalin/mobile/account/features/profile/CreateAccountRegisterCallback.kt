/*
 * Handles the outcomes of the create-account request for CreateAccountActivity. On success it
 * turns submit back on, shows a toast with the returned first name, logs an analytics event and
 * finishes with RESULT_OK. Server faults show an error dialog, and failures turn submit back on
 * before the default failure handling runs.
 */
package com.bralalin.mobile.account.features.profile

import android.app.Activity
import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.utils.analytics.trackEvent
import com.melverix.finishWithExtras
import core.bralalin.account.GimliCallback
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.account.model.GuestAccount

class CreateAccountRegisterCallback(private val activity: CreateAccountActivity) :
    GimliCallback<GuestAccount> {

    override fun handleResponse(response: GuestAccount) {
        activity.run {
            binding.submitButton.isEnabled = true
            Toast.makeText(activity, getString(R.string.toast_account_creation_complete, response.firstName), Toast.LENGTH_LONG).show()
            // The match ignores case, so "Business" or "BUSINESS" logs value 1, and any other
            // type, including null, logs 0.
            val businessValue = if ("business".equals(response.accountType, ignoreCase = true)) 1 else 0
            trackEvent("Account Creation", "${response.accountType} Account Created", value = businessValue)
            finishWithExtras(Activity.RESULT_OK, null)
        }
    }

    override fun handleGimliError(response: GimliBooleanResponseDTO): Boolean {
        activity.makeDialog(R.string.error_dialog_title, response.gimliFaultDTO?.errorDescription).show(null)
        return true
    }

    override fun onFail(e: Throwable): Boolean {
        activity.run {
            binding.submitButton.isEnabled = true
        }
        return super.onFail(e)
    }

    override fun onCancel(): Boolean = false
}
