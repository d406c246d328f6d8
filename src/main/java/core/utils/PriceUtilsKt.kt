/*
 * Turns a numeric string into a price string, or empty when unparseable.
 */
package core.utils

fun String.formatPrice(): String =
    parseDouble()?.getAsPriceString(true, true) ?: ""
