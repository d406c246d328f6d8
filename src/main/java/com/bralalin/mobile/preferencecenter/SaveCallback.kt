/*
 * Reports the result of a switch save: success shows the confirmation toast, failure runs the
 * supplied revert action, and both failure and cancel return false.
 */
package com.bralalin.mobile.preferencecenter

import android.widget.Toast
import com.bralalin.mobile.R
import core.utils.appContext
import core.utils.http.Callback

class SaveCallback(
    private val onFail: () -> Unit
) : Callback<Unit> {
    override fun handleResponse(response: Unit) {
        Toast.makeText(appContext, R.string.reminder_confirmation, Toast.LENGTH_SHORT).show()
    }

    override fun onFail(e: Throwable): Boolean {
        onFail.invoke()
        return false
    }

    override fun onCancel(): Boolean {
        return false
    }
}
