/*
 * Holds one store's serializable, parcelable record and derives display values from it through
 * getters that recompute on every access. The seven per-day open and close strings are assembled
 * by storeHours into a Sunday-first week, which the hours methods index by a Sunday-based day
 * number. Holiday overrides are passed in by the caller and matched to a date by day of year
 * through getHolidayForDate. The Locatable members read through to address. Date-parsing failures
 * fall back to the plain weekly hours, or to false.
 */
package core.bralalin.store.model

import android.os.Parcelable
import co.touchlab.kermit.Logger
import core.utils.DateFormatType
import core.utils.formatPhone
import core.utils.getCurrentDateTime
import core.utils.getSundayBasedDayIndex
import core.utils.normalize
import core.utils.parseLocalDateTimeOrNull
import core.utils.unescapeHtml
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.daysUntil
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.plus
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class StoreDetails(
    val number: String,
    override val name: String,
    val abbr: String? = null,
    val address: StoreAddress? = null,
    val phoneNumber: String? = null,
    val openDate: String? = null,
    val features: List<String> = emptyList(),
    override val distance: Double? = null,
    val active: Boolean = false,

    val monOpen: String? = null,
    val tueOpen: String? = null,
    val wedOpen: String? = null,
    val thuOpen: String? = null,
    val friOpen: String? = null,
    val satOpen: String? = null,
    val sunOpen: String? = null,

    val monClose: String? = null,
    val tueClose: String? = null,
    val wedClose: String? = null,
    val thuClose: String? = null,
    val friClose: String? = null,
    val satClose: String? = null,
    val sunClose: String? = null,

    val holidayHoursNotices: List<String> = emptyList(),

    val departments: List<Department> = emptyList(),

) : Locatable, Parcelable {

    // Department ids that are left out of the displayed departments
    private val ignoredDepartmentIds: List<String>
        get() = listOf(
            "3", "7", "8", "20", "50", "107",
            "152", "504", "9997", "9998", "9999", "99999"
        )
    /**
     * Keeps departments whose id is not ignored, whose phone number is non-empty and whose display
     * name is not "Inventory Control"; the list is rebuilt on every read.
     */
    val displayDepartments: List<Department>
        get() = departments.filter { it.id !in ignoredDepartmentIds
                && !it.phoneNumber.isNullOrEmpty()
                && (it.displayName != "Inventory Control")}

    /**
     * Takes the first department with id "26" or "589"; the result is null when neither exists or
     * that department has no phone number.
     */
    val orderPickUpPhoneNumber: String?
        get() = departments.firstOrNull { it.id == "26" || it.id == "589" }?.phoneNumber

    override val storeNumber: String
        get() = number

    override val streetAddress: String?
        get() = address?.street

    override val city: String?
        get() = address?.displayCity

    override val state: String?
        get() = address?.state

    override val zip: String?
        get() = address?.zip

    /**
     * A missing address yields 0.0 rather than null, so such a store reads as coordinates 0,0.
     */
    override val latitude: Double
        get() = address?.latitude ?: 0.0

    override val longitude: Double
        get() = address?.longitude ?: 0.0

    val displayPhone: String?
        get() = phoneNumber?.let { it.formatPhone()}

    val storeFeatures: List<StoreFeature>
        get() = features.mapNotNull { StoreFeature.fromText(it) }

    /**
     * The Sunday-to-Saturday order is relied on by getStoreHoursForDisplay, which indexes this
     * list by a Sunday-based day number, so reordering it would attach hours to the wrong days.
     */
    val storeHours: List<StoreHour>
        get() = listOf(
            StoreHour(DayOfWeek.SUNDAY, sunOpen, sunClose),
            StoreHour(DayOfWeek.MONDAY, monOpen, monClose),
            StoreHour(DayOfWeek.TUESDAY, tueOpen, tueClose),
            StoreHour(DayOfWeek.WEDNESDAY, wedOpen, wedClose),
            StoreHour(DayOfWeek.THURSDAY, thuOpen, thuClose),
            StoreHour(DayOfWeek.FRIDAY, friOpen, friClose),
            StoreHour(DayOfWeek.SATURDAY, satOpen, satClose)
        )

    val hasStoreHours: Boolean
        get() = storeHours.any { it.open != null || it.close != null }

    /**
     * Returns either the plain weekly list or seven dated entries starting today, depending on
     * openDate and on whether any holiday falls in the coming week.
     */
    fun getStoreHoursForDisplay(holidayHours: List<HolidayHours>): List<StoreHour> {
        val localStoreHours = storeHours

        try {
            val currentLocalDate = getCurrentDateTime().date
            // An absent or unparseable openDate gives null, which is treated as an already-open
            // store.
            val openDateLocalDate = openDate?.let { it.parseLocalDateTimeOrNull(DateFormatType.YYYYMMDD)}?.date

            if (openDateLocalDate == null || currentLocalDate >= openDateLocalDate) {
                // not a new open date no need to modify
                if (holidayHours.isEmpty()) {
                    return localStoreHours
                } else if (!holidayHours.any { holidayHour ->
                        currentLocalDate.daysUntil(LocalDate.parse(holidayHour.date)) in 0..6 }) {
                    return localStoreHours
                }

                val returnHours = mutableListOf<StoreHour>()
                var today = currentLocalDate
                for(i in 0..6) {
                    // Holidays match on day of year alone, without regard to the year.
                    val overrideHours = getHolidayForDate(holidayHours, today.dayOfYear)
                    val todaysHours = localStoreHours[today.dayOfWeek.getSundayBasedDayIndex()]
                    returnHours.add(
                        StoreHour(
                            todaysHours.day,
                            if (overrideHours != null) overrideHours.open else todaysHours.open,
                            if (overrideHours != null) overrideHours.close else todaysHours.close,
                            today.monthNumber,
                            today.dayOfMonth,
                            true
                        )
                    )
                    today = today.plus(1, DateTimeUnit.DAY)
                }
                return returnHours
            }

            // Pre-opening path: holidays are ignored and early days read "Closed". With today Jan
            // 10 and openDate Jan 12, Jan 10, 11 and 12 are Closed and Jan 13 onward show normal
            // hours.
            val returnHours = mutableListOf<StoreHour>()

            var isClosed = true
            var today = currentLocalDate
            for(i in 0..6) {
                returnHours.add(
                    StoreHour(
                        localStoreHours[today.dayOfWeek.getSundayBasedDayIndex()].day,
                        if (isClosed) "Closed" else localStoreHours[today.dayOfWeek.getSundayBasedDayIndex()].open,
                        if (isClosed) "Closed" else localStoreHours[today.dayOfWeek.getSundayBasedDayIndex()].close,
                        today.monthNumber,
                        today.dayOfMonth,
                        true
                    ))

                today = today.plus(1, DateTimeUnit.DAY)
                // The flag is set after advancing, so it first affects the day after openDate.
                if (today > openDateLocalDate) {
                    isClosed = false
                }
            }
            return returnHours

        } catch (e: Exception) {
            // Any exception yields the undated Sunday-first week.
            return localStoreHours
        }

    }

    val isOpeningSoon: Boolean
        get() {
            try {
                val currentExecutionDateTime = getCurrentDateTime()
                val newOpenDate = openDate?.let { it.parseLocalDateTimeOrNull(DateFormatType.YYYYMMDD) }
                return newOpenDate != null && currentExecutionDateTime < newOpenDate
            } catch (e: Exception) {
                // Parse or clock errors are logged and the store is reported as not opening soon.
                Logger.e(e, "KMP") { e.message.toString()}
            }
            return false
        }

    /**
     * Returns a short status line plus an optional longer notice, which is null when there is
     * nothing to add.
     */
    fun getTodayTextShorthand(holidayHours: List<HolidayHours>): Pair<String, String?> {
        val dayOfWeekNumber = getCurrentDateTime().dayOfWeek.isoDayNumber
        // isoDayNumber runs Monday=1 to Sunday=7 and DayOfWeek.entries is Monday-first, so
        // subtracting one picks today.
        val storeHour = getHoursForDayOfWeek(DayOfWeek.entries[dayOfWeekNumber - 1])

        val holidayHour = getHolidayForDate(holidayHours, getCurrentDateTime().dayOfYear)

        // A holiday marked closed makes todaysClose null, which skips the open branch.
        val todaysClose = if (holidayHour == null) storeHour?.displayClose else if (holidayHour.isClosed) null else holidayHour.displayClose
        // If the store has not yet closed
        val isOpening = todaysClose != null && (getTimeLong(todaysClose.parseLocalDateTimeOrNull(DateFormatType.HMMA)) > (getTimeLong(getCurrentDateTime())))
        if (isOpening) {
            val nextOpen = if (holidayHour == null) storeHour?.displayOpen else holidayHour.displayOpen
            // Before opening, e.g. opening at 420 (7:00 AM) versus now at 375 (6:15 AM), the text
            // becomes "Opens at" instead of "Open until".
            val comingSoon = nextOpen != null && ((getTimeLong(nextOpen.parseLocalDateTimeOrNull(DateFormatType.HMMA)) > (getTimeLong(getCurrentDateTime()))))

            return if (comingSoon) {
                Pair("Opens at $nextOpen", null)
            } else {
                Pair("Open until $todaysClose", null)
            }
        }
        val storeNotice = StringBuilder()

        if (holidayHour != null) {
            if (holidayHour.isClosed) {
                storeNotice.append("The store is closed today")
            } else {
                storeNotice.append("The store closed at ${holidayHour.displayClose}")
            }
            if (holidayHour.description != null)
                storeNotice.append(" for ${holidayHour.description}")
            storeNotice.append(".\n")
        }

        // Steps past consecutive closed holidays to find the next open day; only tomorrow's
        // closure gets its own sentence.
        var nextDate = getCurrentDateTime().date.plus(1, DateTimeUnit.DAY)
        var nexOpenHolidayHour = getHolidayForDate(holidayHours, nextDate.dayOfYear)
        var numberOfDaysAway = 1
        while (nexOpenHolidayHour != null && nexOpenHolidayHour.isClosed) {
            if (numberOfDaysAway == 1) {
                storeNotice.append("The store is closed tomorrow")
                if (nexOpenHolidayHour.description != null)
                    storeNotice.append(" for ${nexOpenHolidayHour.description}")
                storeNotice.append(".\n")
            }
            nextDate = nextDate.plus(1, DateTimeUnit.DAY)
            nexOpenHolidayHour = getHolidayForDate(holidayHours, nextDate.dayOfYear)
            numberOfDaysAway++
        }

        var dayString: String
        val closingTime = StringBuilder()
        // The opening time comes from that day's holiday entry when one exists, otherwise from the
        // weekly hours.
        closingTime.append("Opens at ${if (nexOpenHolidayHour == null) getHoursForDayOfWeek(nextDate.dayOfWeek)?.displayOpen else nexOpenHolidayHour.displayOpen}\n")
        // Example: on Friday with Saturday and Sunday closed, the loop stops on Monday with
        // numberOfDaysAway 3, so the day name is shown and an extra "open next" sentence is
        // appended.
        if (numberOfDaysAway == 1) {
            dayString = "Tomorrow"
            closingTime.append(dayString)
        } else {
            dayString = nextDate.dayOfWeek.name.normalize()
            storeNotice.append("The store will be open next on $dayString at ${if (nexOpenHolidayHour == null) getHoursForDayOfWeek(nextDate.dayOfWeek)?.displayOpen else nexOpenHolidayHour.displayOpen}.")
            closingTime.append(dayString)
        }

        // An empty notice is returned as null.
        return Pair(closingTime.toString(), storeNotice.toString().ifEmpty {null})
    }

    fun getHoursForDayOfWeek(day: DayOfWeek): StoreHour? {
        return storeHours.firstOrNull { it.day == day }
    }

    val holidayHourNoticeDisplay: String
        get() {
            // Joins the notices with newlines, turning the &#151; entity into an em dash before
            // the rest is unescaped.
            return buildString {
                holidayHoursNotices.forEach {
                    if (length > 0) append("\n")
                    append(it.replace("&#151;", "—").unescapeHtml())
                }
            }
        }

    /**
     * Matches the first department whose name contains, or is contained in, the location after "
     * and " becomes " & ": "Lawn and Garden" matches a department named "Garden". Null or empty
     * names are skipped.
     */
    fun getDepartmentEmail(pogLocation: String?): String? {
        if (pogLocation == null) return null
        return departments.firstOrNull { department ->
            val pogName = pogLocation.replace(" and ", " & ")
            val departmentName = department.displayName ?: return@firstOrNull false
            departmentName.isNotEmpty() && (departmentName.contains(pogName) || pogName.contains(departmentName))
        }?.email
    }

    /**
     * Reduces a time to minutes since midnight and ignores the date; null counts as 0.
     */
    private fun getTimeLong(time: LocalDateTime?): Long {
        if (time == null) return 0
        return (time.hour * 60 + time.minute).toLong()
    }

    companion object {
        /**
         * Returns the first entry whose ISO date has the given day of year; entries with
         * unparseable dates never match.
         */
        private fun getHolidayForDate(holidayHours: List<HolidayHours>, dayOfYear: Int): HolidayHours? {
            return holidayHours.firstOrNull { holidayHour ->
                try {
                    val date = LocalDate.parse(holidayHour.date).dayOfYear
                    date == dayOfYear
                } catch (e: Exception) {
                    false
                }
            }
        }

        /*
            Regex used to parse 5 digit extension zip codes, supports XXXXX or XXXXX-XXXX
            Also supports 6 character Canada zip codes separated by a space, e.g. L0R 3A2
        */
        private const val usZipCodeRegex = "\\d{5}(?:[-\\s]\\d{4})?"
        /**
         * Matches letter-digit-letter, one space plus an optional second space, then
         * digit-letter-digit, capturing each half; only uppercase letters match.
         */
        private const val caZipCodeRegex = "([A-Z]\\d[A-Z]) {1}[ ]?(\\d[A-Z]\\d)"
        /**
         * The combined alternation is unanchored, so it can find a code inside longer text.
         */
        const val allZipCodeRegex = "(${usZipCodeRegex})|(${caZipCodeRegex})"
    }
}
