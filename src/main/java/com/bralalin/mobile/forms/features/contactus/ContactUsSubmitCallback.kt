/*
 * Handles the result of the request sent by ContactUsActivity.submit. On success it logs a
 * "Contact Us" analytics event, shows a toast and leaves the activity through onBackPressed. On
 * cancel it re-enables the submit button, and failures go to the Callback default.
 */
package com.bralalin.mobile.forms.features.contactus

import android.widget.Toast
import com.bralalin.mobile.databinding.ContactUsParentBinding
import core.bralalin.contactus.model.ContactUsResponse
import core.bralalin.utils.FirebaseBundle
import core.utils.getAppContext
import core.utils.http.Callback

class ContactUsSubmitCallback(
    val comment: String,
    val activity: ContactUsActivity,
    val binding: ContactUsParentBinding
) : Callback<ContactUsResponse> {

    override fun handleResponse(response: ContactUsResponse) {
        FirebaseBundle().apply {
            // The logged value is the message length in characters; a 42-character comment logs
            // 42.
            params["value"] = comment.length.toLong()
            callAnalytics("Contact Us")
        }
        Toast.makeText(getAppContext(), "Comment submitted successfully", Toast.LENGTH_LONG).show()
        activity.onBackPressed()
    }

    override fun onCancel(): Boolean {
        binding.submitButton.isEnabled = true
        return false
    }

    override fun onFail(failure: Throwable): Boolean {
        super.onFail(failure)
        return false
    }
}
