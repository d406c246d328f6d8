/*
 * Turns the password change result into feedback on EditPasswordActivity. Success shows a toast
 * and finishes the screen. Server faults and reauthentication show an error dialog and report the
 * error as handled.
 */
package com.bralalin.mobile.account.features.profile

import android.widget.Toast
import com.bralalin.mobile.R
import core.bralalin.account.GimliCallback
import core.bralalin.account.model.GimliBooleanResponseDTO

class PasswordUpdateCallback(private val activity: EditPasswordActivity) : GimliCallback<Unit> {

    override fun handleResponse(response: Unit) {
        Toast.makeText(activity, activity.getString(R.string.change_password_success_toast), Toast.LENGTH_LONG).show()
        activity.finish()
    }

    override fun handleGimliError(response: GimliBooleanResponseDTO): Boolean {
        activity.run {
            response.gimliFaultDTO?.let {
                // Fault id 1001 takes precedence: it shows the generic message and skips any
                // validation errors.
                if (it.errorId == 1001) {
                    makeDialog(R.string.error_dialog_title, R.string.message_update_unsuccesful).show(null)
                    // let and run are inline, so this return exits handleGimliError itself, not
                    // just the lambda.
                    return true
                }
            }
            // Validation errors are shown one per line. With none and no 1001 fault, the generic
            // message is shown.
            if (response.validationErrors.isNotEmpty()) {
                makeDialog(
                    R.string.error_dialog_title,
                    response.validationErrors.joinToString("\n")
                ).show(null)
            } else {
                makeDialog(R.string.error_dialog_title, R.string.message_update_unsuccesful).show(null)
            }
            return true
        }
    }

    override fun reauthenticate(exception: Throwable): Boolean {
        activity.makeDialog(R.string.error_dialog_title, R.string.message_update_unsuccesful).show(null)
        return true
    }

    override fun onCancel(): Boolean = false
}
