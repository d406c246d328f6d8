/*
 * Shows a text box for a bug report and, when Send is tapped, sends its text as a
 * BugReportService.SendBugReport request. SendBugReportCallback handles success and failure.
 */
package com.bralalin.mobile.account.features.profile

import android.os.Bundle
import android.view.LayoutInflater
import com.bralalin.mobile.databinding.AccountSettingBugReportBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.getText
import com.melverix.sendRequestDeferred
import core.bralalin.contactus.BugReportService
import unnamed.RequestErrorCallback

class SendBugReportActivity : ModalActivity() {
    val binding by lazy { AccountSettingBugReportBinding.inflate(LayoutInflater.from(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)

        binding.sendButton.setOnClickListener {
            // Blank input, including spaces only, sets an error on the box and sends nothing.
            if (binding.bugReportText.getText().isBlank()) {
                binding.bugReportText.error = "Cannot send an empty message"
            } else {
                val reportDetail = binding.bugReportText.getText()
                val request = BugReportService.SendBugReport(reportDetail)
                val callback = SendBugReportCallback(this)

                // The request is deferred, so the box is cleared only once the callback reports
                // success.
                sendRequestDeferred(request, RequestErrorCallback(5), callback)
            }
        }
    }
}
