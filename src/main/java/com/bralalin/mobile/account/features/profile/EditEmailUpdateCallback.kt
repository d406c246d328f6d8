/*
 * Reports the email change result for EditEmailAddressActivity. Success shows a toast and finishes
 * the screen, a request failure shows a generic error dialog, and server faults go to the default
 * handling.
 */
package com.bralalin.mobile.account.features.profile

import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.account.service.GimliCallbackJvm
import core.bralalin.account.model.GimliBooleanResponseDTO

class EditEmailUpdateCallback(private val activity: EditEmailAddressActivity) :
    GimliCallbackJvm<Unit> {

    override fun onCancel(): Boolean = false
    /**
     * Runs the default fault handling, then returns true whatever that returned.
     */
    override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
        super.handleGimliError(dto)
        return true
    }

    override fun onFail(e: Throwable): Boolean {
        activity.makeDialog(R.string.error_dialog_title, R.string.message_update_unsuccesful).show(null)
        return true
    }

    override fun handleResponse(response: Unit) {
        activity.run {
            Toast.makeText(this, getString(R.string.message_update_complete), Toast.LENGTH_LONG)
                .show()
            finish()
        }
    }
}
