/*
 * A text field holds a card expiration date as "month/two-digit-year" text, backed by month and
 * year fields that make up a first-of-month LocalDate. Values come in from the autofill framework
 * as epoch milliseconds or from the nested dialog fragment's number pickers. Both paths end in
 * setDate, which stores the fields, rewrites the text and notifies the registered listener. The
 * dialog reads the parent's calendar and text to seed its pickers, and the accessibility
 * description parses the text back, so both depend on the format setDate writes.
 */
package com.bralalin.mobile.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.view.autofill.AutofillValue
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.bralalin.mobile.R
import core.utils.getCurrentDateTime
import core.utils.isNotEmpty
import core.utils.normalize
import kotlin.jvm.JvmOverloads
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.Month
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

class CreditCardExpirationDatePickerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs) {
  /**
   * Starts at the current date and time, so an untouched field reports the current month and year
   * through calendar.
   */
  private var mTempCalendar: LocalDateTime = getCurrentDateTime()
  private var mMonth = mTempCalendar.month.number
  private var mYear = mTempCalendar.year
  private var listener: OnDateSetListener? = null

  override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
    super.onInitializeAccessibilityNodeInfo(info)
    val hint = hint
    val description =
      if (text.isNotEmpty()) {
        // Splits the displayed text on '/', so "7/27" gives month 7 and year "2027"; text with no
        // slash or a non-numeric month throws here.
        val (month, year) =
          text
            .toString()
            .split('/')
            .let { it[0].toInt() to "20${it[1]}" }
        // Throws IllegalArgumentException for a month outside 1..12 before it is used as an index
        // into Month.entries.
        require(month in 1..12)
        "Expiration date is ${Month.entries[month - 1].name.normalize()}, $year, tap to change it"
      } else hint?.toString()?.replace("", "month and year, tap to choose in")
    info.text = description
  }

  override fun autofill(value: AutofillValue?) {
    if (value == null || !value.isDate) return
    // Converts the autofill milliseconds to a local date and time in the system time zone; only
    // the year and month are kept.
    mTempCalendar = Instant.fromEpochMilliseconds(value.dateValue).toLocalDateTime(TimeZone.currentSystemDefault())
    setDate(mTempCalendar.year, mTempCalendar.month.number)
  }

  /**
   * Reports the start of the first day of calendar's month in the system time zone, so a date
   * autofilled mid-month comes back as the 1st.
   */
  override fun getAutofillValue(): AutofillValue =
    AutofillValue.forDate(calendar.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds())

  override fun getAutofillType(): Int = AUTOFILL_TYPE_DATE

  val calendar: LocalDate
    get() {
      // Years before 1970 become 1970 and months are held to 1..12, so the LocalDate constructor
      // gets valid input; mYear 1969 with mMonth 13 yields 1970-12-01.
      val year = mYear.takeIf { it >= 1970 } ?: 1970
      val month = mMonth.coerceIn(1..12)
      return LocalDate(year, month, 1)
    }

  fun setOnDateSetListener(listener: OnDateSetListener) {
    this.listener = listener
  }

  fun showDatePickerDialog(
    fragmentManager: FragmentManager,
    allowPast: Boolean,
  ) {
    val args = Bundle()
    args.putBoolean("PAST", allowPast)
    val picker = MonthYearPickerFragment()
    picker.arguments = args
    picker.mParent = this
    picker.show(fragmentManager, "datePicker")
  }

  interface OnDateSetListener {
    fun onDateSet(date: LocalDate)
  }

  fun setDate(
    year: Int,
    month: Int,
  ) {
    this.mYear = year
    this.mMonth = month
    // Writes the year minus 2000, so 2031 and month 3 give "3/31", the form that
    // onInitializeAccessibilityNodeInfo parses back.
    setText("$month/${year - 2000}")
    // The listener receives the clamped calendar, not the raw arguments.
    listener?.onDateSet(calendar)
  }

  class MonthYearPickerFragment : DialogFragment() {
    var mParent: CreditCardExpirationDatePickerView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val activity = requireContext()
      val builder = MaterialAlertDialogBuilder(activity)
      val parent = mParent
      // mParent is a plain field and not part of the arguments bundle, so when it is null only an
      // empty dialog is built.
      if (parent == null) return builder.create()
      val args = arguments
      val initialDate = parent.calendar
      var initialMonth = initialDate.month.number
      var initialYear = initialDate.year
      val currentDateUtc = getCurrentDateTime().date

      val inflater = layoutInflater
      val view = inflater.inflate(R.layout.month_year_picker_dialog, null)

      val monthPicker = view.findViewById<NumberPicker>(R.id.month_picker)
      val yearPicker = view.findViewById<NumberPicker>(R.id.year_picker)

      monthPicker.minValue = 1
      monthPicker.maxValue = 12
      val currentText = parent.text
      // With empty text the month wheel starts on the month after calendar's month, and December
      // rolls over to January of the next year.
      if (currentText != null && currentText.length == 0) {
        if (initialMonth == monthPicker.maxValue) {
          initialYear++
          initialMonth = monthPicker.minValue
        } else {
          initialMonth++
        }
        monthPicker.value = initialMonth
      } else {
        monthPicker.value = initialMonth
      }
      val currentYear = currentDateUtc.year

      yearPicker.wrapSelectorWheel = false

      // Reads the flag that showDatePickerDialog stored under the same "PAST" key.
      if (args?.getBoolean(PAST_KEY) == true) {
        // Show year picker for the last 4 years + the next 20 years
        yearPicker.minValue = currentYear - 4 // Previous years
        yearPicker.maxValue = currentYear + 20 // Future 20 years

        if (initialYear == -1 || initialYear == "99".toInt() + 1900) yearPicker.value = currentYear
        else yearPicker.value = initialYear
      } else {
        // Show year picker for the current year + the next 20 years
        yearPicker.minValue = currentYear // Current year
        yearPicker.maxValue = currentYear + 20 // Future 20 years
        // An empty field starts on next year; otherwise the stored year is used.
        yearPicker.value = if (currentText.isNullOrEmpty()) currentYear + 1 else initialYear

        // Past months of the current year are not selectable
        yearPicker.setOnValueChangedListener { _, _, newVal ->
          val daJava = currentDateUtc
          // For a later year all twelve months open up with wrapping. For the current year an
          // earlier month is raised to the current one, so in May a chosen March jumps to 5, and
          // earlier months can no longer be picked.
          if (newVal > currentYear) {
            monthPicker.minValue = 1
            monthPicker.wrapSelectorWheel = true
          } else {
            if (monthPicker.value < daJava.month.number) monthPicker.value = daJava.month.number
            monthPicker.minValue = daJava.month.number
            monthPicker.wrapSelectorWheel = false
          }
        }
      }

      return builder
        .setView(view)
        .setPositiveButton(R.string.done) { _, _ ->
          parent.setDate(yearPicker.value, monthPicker.value)
        }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .create()
    }

    companion object {
      private const val PAST_KEY = "PAST"
    }
  }
}
