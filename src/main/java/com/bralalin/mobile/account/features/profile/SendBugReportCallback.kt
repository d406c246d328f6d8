/*
 * Tells the user the result of a bug report request with a toast, and on success clears the report
 * text on the activity that sent it.
 */
package com.bralalin.mobile.account.features.profile

import android.widget.Toast
import com.bralalin.mobile.view.setText
import core.utils.appContext
import core.utils.http.Callback

class SendBugReportCallback(private val activity: SendBugReportActivity) : Callback<Unit> {

    override fun handleResponse(response: Unit) {
        Toast.makeText(appContext, "Your message has been sent! Thank you for your feedback.", Toast.LENGTH_SHORT).show()
        // Because the text is cleared only here, a failed send leaves the typed report in place.
        activity.binding.bugReportText.setText("")
    }

    override fun onCancel(): Boolean {
        return false
    }

    override fun onFail(e: Throwable): Boolean {
        Toast.makeText(appContext, "Your message failed to send. If the issue persists, please send an email to: support@retailer.example.", Toast.LENGTH_LONG).show()
        return true
    }
}
