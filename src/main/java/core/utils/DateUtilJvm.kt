/*
 * Parses the string with one SimpleDateFormat pattern and prints it with another, both in the US
 * locale; a ParseException or a null parse result yields an empty string instead of a date.
 */
@file:JvmName("DateUtilJvm")

package core.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Reformat a date from one format to another format.
 */
fun String.reformatDate(
    fromFormatString: String,
    toFormatString: String
): String {
    val fromFormat = SimpleDateFormat(fromFormatString, Locale.US)
    val toFormat = SimpleDateFormat(toFormatString, Locale.US)
    try {
        val fromDate = fromFormat.parse(this)
        if (fromDate != null) {
            return toFormat.format(fromDate)
        }
        return ""
    } catch (e: ParseException) {
        return ""
    }
}
