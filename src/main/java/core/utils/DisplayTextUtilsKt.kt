package core.utils

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Function forms of the text checks and conversions, for callers that pass the value instead of
 * calling on it, and the text helpers of product and price display.
 */
@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotEmpty(): Boolean {
    contract { returns(true) implies (this@isNotEmpty != null) }
    return this != null && this.length > 0
}

@OptIn(ExperimentalContracts::class)
@JvmName("isNotEmptyText")
fun isNotEmpty(text: CharSequence?): Boolean {
    contract { returns(true) implies (text != null) }
    return text.isNotEmpty()
}

@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotBlank(): Boolean {
    contract { returns(true) implies (this@isNotBlank != null) }
    return this != null && this.any { !it.isWhitespace() }
}

/** [isNotBlank] under the name the product and search code calls it by. */
@OptIn(ExperimentalContracts::class)
fun CharSequence?.hasContent(): Boolean {
    contract { returns(true) implies (this@hasContent != null) }
    return isNotBlank()
}

@JvmName("parseDoubleOrZeroOf")
fun parseDoubleOrZero(text: String?): Double = text.parseDoubleOrZero()

/** Like [parseLongToLongOrZero]: 0 for null or text without a number. */
fun String?.parseLongOrZero(): Long = parseLongToLongOrZero()

@JvmName("trimTrailingZerosOf")
fun trimTrailingZeros(value: Double): String = value.trimTrailingZeros()

@JvmName("toFractionStringOf")
fun toFractionString(value: Double): String = value.toFractionString()

@JvmName("joinNonBlankLinesOf")
fun joinNonBlankLines(lines: List<String>): String = lines.joinNonBlankLines()

@JvmName("wrapBoldOf")
fun wrapBold(text: String): String = text.wrapBold()

/**
 * Text a screen reader speaks well: tags dropped, "&" read as "and", spaces collapsed.
 */
fun String.accessibleText(): String =
    replace(Regex("<[^>]*>"), "").replace("&", " and ").replace(Regex("\\s+"), " ").trim()

@JvmName("accessibleTextOf")
fun accessibleText(text: String): String = text.accessibleText()

/**
 * A unit of measure code spoken in words, e.g. "sqft" gives "square foot" and "LNFT" "linear
 * foot"; other codes are given lowercased.
 */
fun String.accessibleUnit(): String = when (lowercase().replace(" ", "")) {
    "each", "ea" -> "each"
    "sqft" -> "square foot"
    "sqr", "sqre" -> "100 square feet"
    "lnft", "linearfoot" -> "linear foot"
    "cuft" -> "cubic foot"
    "sqyd" -> "square yard"
    "lbs", "lb" -> "pound"
    else -> lowercase()
}

/**
 * False for a missing code and for the codes that stand for no unit.
 */
fun String?.isValidUnitOfMeasure(): Boolean =
    !isNullOrBlank() && lowercase() !in setOf("non", "open", "opk1", "noso")

/**
 * Each word with its first letter upper case and the rest lower case.
 */
fun String.toTitleCase(): String =
    split(' ').joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }

/**
 * The text without its HTML tags.
 */
fun String.stripHtml(): String = replace(Regex("<[^>]*>"), "").trim()

@OptIn(ExperimentalContracts::class)
fun isDisplayable(text: String?): Boolean {
    contract { returns(true) implies (text != null) }
    return !text.isNullOrBlank()
}

/**
 * A product title for display: entities decoded and trimmed; no title gives an empty string.
 */
fun formatTitle(title: String?): String = title?.unescapeHtml()?.trim().orEmpty()

/**
 * The lines as one string, each after a bullet and on its own line.
 */
fun List<String>.createBulletedString(): String = joinToString("\n") { "\u2022 $it" }

fun LocalDateTime.formatDate(format: DateFormatType): String =
    toJavaLocalDateTime().format(DateTimeFormatter.ofPattern(format.pattern))

fun Double.formatPrice(useGrouping: Boolean = true, currency: Boolean = true): String =
    formatPrice(this, useGrouping, currency)

fun Double.asPrice(useGrouping: Boolean = true, currency: Boolean = true): String =
    formatPrice(this, useGrouping, currency)

/**
 * The price formatting of core.utils under the object name its callers use.
 */
object PriceUtilsJvm {
    @JvmStatic
    fun formatPrice(price: Double, useGrouping: Boolean = true, currency: Boolean = true): String =
        core.utils.formatPrice(price, useGrouping, currency)

    @JvmStatic
    fun asCurrency(price: Double, useGrouping: Boolean = true, currency: Boolean = true): String =
        core.utils.formatPrice(price, useGrouping, currency)
}

@JvmName("convertDateFormatOf")
fun convertDateFormat(date: String, fromFormat: DateFormatType, toFormat: DateFormatType): String =
    date.convertDateFormat(fromFormat, toFormat)
