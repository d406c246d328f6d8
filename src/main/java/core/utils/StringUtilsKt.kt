@file:JvmName("StringUtilsKt")

package core.utils

import core.utils.htmltranslation.unescaper

fun String.normalize(): String = lowercase().collapseWhitespace()

fun String.collapseWhitespace(): String = split(" ").filter { it.isNotEmpty() }.joinToString(" ") { it.trim() }

fun String.digitsOnly(): String = replace("[^\\d]".toRegex(), "")

fun List<String>.joinNonBlankLines(): String = filter { it.isNotBlank() }.joinToString("\n") { it.trim() }

/**
 * Converts a String to a Double.  Returns 0.0 if the string passed in is null.
 */
fun String?.parseDoubleToDoubleOrZero(): Double = this?.parseDouble() ?: 0.0

/**
 * Takes a string and converts it to a Double. If the string represents a fraction this will
 * be resolved to a decimal value.
 */
fun String.parseDouble(): Double? = replace("[^\\d-./]".toRegex(), "")
        .keepLeadingMinus()
        .takeIf { it.isNotEmpty() }
        ?.split('/', limit = 2)
        ?.let {
            // Examples: "$-12.50" gives -12.5 and "3/4" gives 0.75. With the split limit, "1/2/3"
            // leaves "2/3" as the divisor, which fails to parse and gives null.
            when (it.size) {
                1 -> it[0].toDoubleOrNull()
                else -> it[0].toDoubleOrNull()?.let { a ->
                    it[1].toDoubleOrNull()?.let { b -> a / b }
                }
            }
        }

/**
 * Converts a String to a Int.  Returns 0 if the string passed in is null.
 */
fun String?.parseIntToIntOrZero(): Int = this?.parseInt() ?: 0

/**
 * Parses a string into an Integer.  If parsing fails, the function returns null.
 */
fun String.parseInt(): Int? = parseLong()?.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong())?.toInt()

/**
 * Parses a string into a Long.  Returns 0L if the string passed is null or the string cannot be parsed.
 */
fun String?.parseLongToLongOrZero(): Long = this?.parseLong() ?: 0L

/**
 * Parses a string into a Long.  If parsing fails, the function returns null.
 */
fun String.parseLong(): Long? = substringBefore(".").replace("[^\\d-]".toRegex(), "")
        .keepLeadingMinus()
        .toLongOrNull()

/**
 * Trims the decimal point and extraneous zeros from a string representing a number. Useful for getting
 * "prettier" string representations of a number.
 */
fun Double.trimTrailingZeros(): String = toString().replace("""\.?0*$""".toRegex(), "")

/**
 * Keeps only the leading minus sign one from any string.
 */
private fun String.keepLeadingMinus(): String = buildString {
    // Only a minus at index 0 survives. For example, "5-3" becomes "53" and "-5" stays "-5".
    this@keepLeadingMinus.filterIndexed { index, char -> index == 0 || char != '-' }.forEach(::append)
}

/**
 * Checks if a String is numeric. This returns false if a number has a leading negative or a decimal point.
 */
fun String.isNumeric() = isNotEmpty() && !"[^\\d]".toRegex().containsMatchIn(this)

/**
 * A null receiver gives false.
 */
inline val CharSequence?.isNotBlank: Boolean get() = this?.isNotBlank() == true

inline val CharSequence?.isNotEmpty: Boolean get() = this?.isNotEmpty() == true

/**
 * Splits at the first whitespace followed by 1 to 30 characters up to the end. The result has at
 * most two parts, or only the whole string when there is no such whitespace.
 */
fun String.wrapText(): List<String> = split("""\s(?=(.{1,30}${'$'}))""".toRegex(), 2)

/**
 * From a raw, 10 digits phone string, format it into (XXX) XXX-XXXX
 */
fun String.formatPhone(): String = StringBuilder(digitsOnly().takeLast(10))
        .apply {
            val length = length
            if (length != 0) {
                insert(0, '(')
                if (length > 2) {
                    // Each index counts the characters inserted before it. "(" shifts the digits
                    // by one and ") " by two more, so "5551234567" becomes "(555) 123-4567".
                    insert(4, ") ")
                    if (length > 6)
                        insert(9, "-")
                }
            }
        }
        .toString()

/**
 * Rounds a double to the two decimal points that are standard for money related values.
 */
fun Double.roundToCents(): String {
    // 12.345 gives round(1234.5) / 100 = 12.35.
    val roundToCents = kotlin.math.round(this * 100) / 100.toDouble()
    // Rounded again to whole cents so floating-point noise in the remainder cannot drop a cent
    val remainder = (kotlin.math.round(kotlin.math.abs(roundToCents % 1.0) * 100) / 100).toString()
    // The remainder 0.35 prints as "0.35". Dropping the leading "0" leaves ".35", which is
    // appended to "12".
    return (if (roundToCents < 0) "-" else "") + (kotlin.math.abs(roundToCents) / 1.0).toLong().toString() +
        remainder.replace("""(?<=\.(\d){2}).*""".toRegex(), "").drop(1)
}

fun String.unescapeHtml(): String = unescaper.translate(this)

/** Splits at each match of [pattern]; a zero-width pattern (a lookahead) keeps the text it stands before. */
fun String.splitKeepDelimiters(pattern: String): List<String> = split(Regex(pattern))

/** The address without surrounding blanks or trailing slashes, so two forms of one address compare equal. */
fun String.normalizeUrl(): String = trim().trimEnd('/')
