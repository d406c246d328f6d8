/*
 * Models one day's store hours, with open and close as "hour:minute" strings that toDisplayTime
 * turns into 12-hour text. The display properties build on isClosed and formattedDay, and
 * hasClosed makes displayDay use a dated label from month and dayMonth.
 */
package core.bralalin.store.model

import core.utils.getSundayBasedDayIndex
import core.utils.normalize
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.Month

data class StoreHour(
    val day: DayOfWeek,
    val open: String?,
    val close: String?,
    val month: Int = 0,
    val dayMonth: Int = 0,
    val hasClosed: Boolean = false,
) {
    val displayTimes: String
        get() = if (isClosed) "Closed" else "$displayOpen - $displayClose"

    val assistTimes: String
        get() = if (isClosed) "Closed" else "Open $displayOpen to $displayClose"

    val displayOpen: String?
        get() = toDisplayTime(open)

    val displayClose: String?
        get() = toDisplayTime(close)

    /**
     * Equal open and close times, such as "00:00" and "00:00", also count as closed.
     */
    val isClosed: Boolean
        get() = open == null || open == close

    val displayClosed: String
        get() {
            val closedDay = this.formattedDay
            // A month of 0 means no date, so the label falls back to the full day name.
            val closedMonth = if (this.month != 0) {
                Month(this.month).name.normalize()
            } else {
                null
            }
            return closedMonth?.let {
                "${closedDay.take(3)} $closedMonth $dayMonth${this.dayMonth.getDayOfMonthSuffix()}"
            } ?: closedDay
        }

    val formattedDay: String
        get() = day.name.normalize()

    val weekdayNumber: Int
        get() = day.getSundayBasedDayIndex()

    val displayDay: String
        get() = if (this.hasClosed) this.displayClosed else formattedDay

    fun isForMatchingDay(calendar: LocalDate) = day == calendar.dayOfWeek

    companion object {
        private fun Int.getDayOfMonthSuffix() = when {
            // 11 to 13 are checked first so they get "th" instead of "st", "nd" or "rd", while 22
            // still gives "nd".
            this in 11..13 -> "th"
            this % 10 == 1 -> "st"
            this % 10 == 2 -> "nd"
            this % 10 == 3 -> "rd"
            else -> "th"
        }

        fun toDisplayTime(time: String?): String? = time?.let {
            // For "13:05": hour 13 is not below 12, so it becomes 1, giving "1:05 PM". The minute
            // text is kept as given.
            val (hourText, minute) = it.split(":".toRegex())
            var hour = hourText.toInt()
            val sb = StringBuilder(7)
            val isAm = hour < 12
            if (!isAm) hour -= 12
            // Midnight and noon are shown as 12
            sb.append(if (hour != 0) hour else 12)
            sb.append(':')
            sb.append(minute)
            sb.append(' ')
            sb.append(if (isAm) "AM" else "PM")
            return sb.toString()
        }
    }
}
