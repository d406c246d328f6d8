package core.utils

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * True when the string holds a non-blank value.
 */
@OptIn(ExperimentalContracts::class)
fun String?.isNotNullOrBlank(): Boolean {
    contract { returns(true) implies (this@isNotNullOrBlank != null) }
    return !isNullOrBlank()
}

/**
 * True when an entry ends with [suffix], so an order number matches its prefixed form.
 */
fun List<String>.anyEndsWith(suffix: String): Boolean = any { it.endsWith(suffix) }

/**
 * True when [orderNumber] is one of [specialOrders], with or without its prefix.
 */
fun hasSpecialOrder(orderNumber: String, specialOrders: List<String>): Boolean = specialOrders.anyEndsWith(orderNumber)
