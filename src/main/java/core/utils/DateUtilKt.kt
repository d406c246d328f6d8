package core.utils

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Converts a date string from one format to another.
 *
 * Delegates the actual reformatting to [reformatDate].
 *
 * @param fromFormat Enum representing the source date format.
 * @param toFormat Enum representing the target date format.
 * @return The reformatted date string.
 */
fun String.convertDateFormat(fromFormat: DateFormatType, toFormat: DateFormatType): String {
    return convertToPattern(this, fromFormat, toFormat.pattern)
}

/**
 * Converts a date string from a source format to a target pattern string.
 */
fun convertToPattern(date: String, fromFormat: DateFormatType, toPattern: String): String {
    val fromPattern = fromFormat.pattern
    // Identical patterns return the input unchanged, without parsing it, so invalid input passes
    // through as is.
    if (fromPattern == toPattern) return date

    // ISO input such as "...T...:...Z" gets a space for 'T' and is cut to the pattern's length,
    // which drops seconds, fractions or a zone suffix the pattern lacks.
    val dateToFormat = if (fromPattern.startsWith("yyyy-MM-dd")) {
        date.replace('T', ' ')
            .take(fromPattern.length)
    } else {
        date
    }
    return dateToFormat.reformatDate(fromPattern, toPattern)
}

fun LocalDate.formatLocalDate(toFormat: DateFormatType): String {
    return toString().convertDateFormat(DateFormatType.YYYYMMDD, toFormat)
}

fun LocalDateTime.formatLocalDateTime(toFormat: DateFormatType): String {
    return toString().replace('T', ' ').convertDateFormat(DateFormatType.YYYYMMDDHHMM, toFormat)
}

/**
 * Normalizes a DayOfWeek to Sunday-based index where
 * 0 represents Sunday, 1 represents Monday, ..., 6 represents Saturday.
 */
fun DayOfWeek.getSundayBasedDayIndex(): Int {
    // DayOfWeek ordinal runs Monday=0 to Sunday=6; shifting by one mod 7 maps Sunday 6 to 0 and
    // Monday 0 to 1.
    return (ordinal + 1) % 7
}

fun getCurrentDateTime(): LocalDateTime {
    return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
}

fun String.getRelativeDateLabel(
    fromFormat: DateFormatType,
    toFormat: DateFormatType,
    showTime: Boolean,
): String {
    // Unparseable input gives an empty label.
    val dateTime = parseLocalDateTimeOrNull(fromFormat) ?: return ""
    // The match is case-sensitive, so only 12-hour "h:mm" patterns count, not "HH:mm".
    val hasTimeInformation = showTime && fromFormat.pattern.contains("h:mm")
    val today = getCurrentDateTime().date
    // Positive means the date is in the past: -1 is tomorrow, 1 is yesterday.
    val daysUntilDate = today.toEpochDays() - dateTime.date.toEpochDays()

    return when {
        daysUntilDate == -1L -> "Tomorrow"
        daysUntilDate == 0L && hasTimeInformation -> dateTime.formatLocalDateTime(DateFormatType.HMMA)
        daysUntilDate == 0L -> "Today"
        // Without time information, yesterday falls through to the plain toFormat output.
        daysUntilDate == 1L && hasTimeInformation -> "Yesterday"
        else -> dateTime.formatLocalDateTime(toFormat)
    }
}


fun parseEpochMillis(date: String?): Long {
    if (date.isNullOrBlank()) return 0
    // Blank input returns 0 before parsing, and so does a blank conversion result.
    val isoDate = convertToPattern(date, DateFormatType.MMDDYYYY, "yyyy-MM-dd'T'HH:mm:ss'Z'")
    if (isoDate.isBlank()) return 0
    return Instant.parse(isoDate).toEpochMilliseconds()
}

fun String.parseLocalDateTime(fromFormat: DateFormatType): LocalDateTime {
    // The full date-time is built with a space, then 'T' is restored for the ISO parser.
    val isoDateTime = convertDateFormat(fromFormat, DateFormatType.YYYYMMDDHHMMSS)
        .replace(' ', 'T')
    return LocalDateTime.parse(isoDateTime)
}

fun String.parseLocalDateTimeOrNull(fromFormat: DateFormatType): LocalDateTime? = try {
    parseLocalDateTime(fromFormat)
} catch (e: IllegalArgumentException) {
    null
}
