/*
 * Writes the date chosen in the picker into the project form's startDate field as text formatted
 * with DateFormatType.MMDDYY; the DatePicker argument is not read.
 */
package com.bralalin.mobile.projectgallery

import android.widget.DatePicker
import com.bralalin.mobile.utils.listener.BralalinDateSetListener
import com.bralalin.mobile.view.setInputText
import core.utils.DateFormatType
import core.utils.formatLocalDate
import kotlinx.datetime.LocalDate

class SubmitProjectGalleryStartDateListener(private val activity: SubmitProjectGalleryFormActivity) :
    BralalinDateSetListener {
    override fun onDateSelected(view: DatePicker, date: LocalDate) {
        activity.binding.startDate.setInputText(date.formatLocalDate(DateFormatType.MMDDYY))
    }
}
