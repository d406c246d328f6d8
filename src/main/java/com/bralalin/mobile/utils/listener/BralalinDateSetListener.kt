/*
 * Turns the platform date picker callback into a single LocalDate callback, so implementers supply
 * only onDateSelected.
 */
package com.bralalin.mobile.utils.listener

import android.app.DatePickerDialog
import android.widget.DatePicker

import kotlinx.datetime.LocalDate

interface BralalinDateSetListener : DatePickerDialog.OnDateSetListener {
  override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    // The picker's month is zero-based while monthNumber runs 1 to 12, so January arrives as 0 and
    // becomes 1.
    onDateSelected(view = view, date = LocalDate(year = year, monthNumber = 1 + monthOfYear, dayOfMonth = dayOfMonth))
  }

  fun onDateSelected(view: DatePicker, date: LocalDate)
}
