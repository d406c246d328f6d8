/*
 * Fills the form's completion date field with the date picked in the dialog, formatted as MMDDYY,
 * through the activity's shared binding.
 */
package com.bralalin.mobile.forms.features.projectgallery

import android.widget.DatePicker

import com.bralalin.mobile.utils.listener.BralalinDateSetListener
import com.bralalin.mobile.view.setText

import core.utils.DateFormatType
import core.utils.format

import kotlinx.datetime.LocalDate

class CompletionDateSetListener(private val activity: SubmitProjectGalleryFormActivity) : BralalinDateSetListener {

    override fun onDateSelected(view: DatePicker, date: LocalDate?) {
        // The nullable date is passed to format without a check here.
        activity.binding.completionDate.setText(date.format(DateFormatType.MMDDYY))
    }
}
