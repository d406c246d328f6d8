package core.utils

/**
 * The price as text: "FREE" for zero when [zeroIsFree], else with grouping, and with the dollar
 * sign when [addDollarSign].
 */
fun Double.toPriceString(zeroIsFree: Boolean, addDollarSign: Boolean): String =
    if (zeroIsFree && this == 0.0) "FREE" else formatPrice(true, addDollarSign)
