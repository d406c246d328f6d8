package core.utils

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True when the text holds more than white space. */
@OptIn(ExperimentalContracts::class)
fun CharSequence?.hasText(): Boolean {
    contract { returns(true) implies (this@hasText != null) }
    return !isNullOrBlank()
}

/** This text, or null when it holds only white space. */
fun String.nonBlankOrNull(): String? = ifBlank { null }

/** Like [parseDoubleToDoubleOrZero]: 0.0 for null or text without a number. */
val String?.parseDoubleOrZero: Double
    get() = parseDoubleToDoubleOrZero()

fun String?.parseDoubleOrZero(): Double = parseDoubleToDoubleOrZero()

/** Like [parseIntToIntOrZero]: 0 for null or text without a number. */
fun String?.parseIntOrZero(): Int = parseIntToIntOrZero()

/** 0 for text that is not a whole number. */
fun String?.toIntOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0
