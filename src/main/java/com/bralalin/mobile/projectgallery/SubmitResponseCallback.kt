/*
 * Any response, whose string is not read, re-enables the submit button and sets the progress bar
 * indeterminate. It then shows a success dialog with finish and website buttons and hands the
 * choice to ResultConsumer. onCancel and onFail both return false, and onFail first runs the
 * interface's default handling.
 */
package com.bralalin.mobile.projectgallery

import com.bralalin.mobile.R
import core.utils.http.Callback
import unnamed.ResultConsumer

class SubmitResponseCallback(private val activity: SubmitProjectGalleryFormActivity) : Callback<String> {
    override fun handleResponse(response: String) {
        with(activity) {
            binding.submitButton.isEnabled = true
            progressBar.isIndeterminate = true

            makeDialog(R.string.success_message, R.string.dialog_ok_btn).apply {
                setPositiveButton(R.string.finish)
                setNeutralButton(R.string.website_label)
            }.show(
                ResultConsumer(
                    this,
                    5
                )
            )
        }
    }

    override fun onCancel() = false

    override fun onFail(e: Throwable): Boolean {
        super.onFail(e)
        return false
    }
}
