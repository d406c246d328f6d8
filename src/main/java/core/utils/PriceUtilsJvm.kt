/*
 * Formats doubles as US-locale prices, with getAsPriceString delegating to formatPrice.
 */
package core.utils

import java.text.NumberFormat
import java.util.Locale

fun formatPrice(price: Double, useGrouping: Boolean = true, currency: Boolean = true): String {
    // The currency format adds the dollar sign and its own decimals; otherwise exactly two
    // decimals are forced, e.g. 1234.5 gives 1,234.50 with grouping.
    val numFormat = if(currency){
        NumberFormat.getCurrencyInstance(Locale.US).also {
            it.isGroupingUsed = useGrouping }
    } else NumberFormat.getNumberInstance(Locale.US).also {
        it.isGroupingUsed = useGrouping
        it.minimumFractionDigits = 2
        it.maximumFractionDigits = 2
    }
    return numFormat.format(price)
}

fun Double.getAsPriceString(useGrouping: Boolean = true, currency: Boolean = true): String =
    formatPrice(this, useGrouping, currency)
