/*
 * Reacts to the form submission result: on success it builds a dialog whose event handler closes
 * the form activity, while errors and cancels simply return false to the caller.
 */
package com.bralalin.mobile.forms.features.projectgallery

import com.bralalin.mobile.R

import core.utils.coreApplication
import core.utils.http.Callback

class SubmitCallback(private val activity: SubmitProjectGalleryFormActivity) : Callback<Boolean> {

    override fun onSuccess(data: Boolean) {
        val builder = activity.dialog(R.string.apfSubmitSuccess, R.string.apfSuccessMessage)
        builder.title(R.string.OK)
        // The empty array spread fetches the string with no format arguments.
        builder.message = coreApplication.getString(R.string.apfPresentPin, *arrayOf<Any>())
        builder.handleEvent { event ->
            activity.finish()
            event.consume()
        }
    }

    override fun onError(e: Throwable): Boolean {
        return false
    }

    override fun onCancel(): Boolean = false
}
