@file:JvmName("CartUtilsKt")

package com.bralalin.mobile.cart

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import core.bralalin.cart.model.PricingMessage
import core.bralalin.cart.model.ShoppingCartLine
import core.utils.isNotEmpty

/**
 * Joins the line's display values, one per line, with each header in bold.
 * Returns null when the line has no display values.
 */
fun ShoppingCartLine.formatLineDisplayValues(): SpannableStringBuilder? {
    return when {
        displayValues.isNotEmpty() -> {
            val sb = SpannableStringBuilder()
            for (dv in displayValues) {
                // A newline goes only between entries, never before the first.
                if (sb.isNotEmpty()) {
                    sb.append("\n")
                }
                val start = sb.length
                val header = dv.header
                if (header.isNotEmpty()) {
                    sb.append(header).append(": ")
                    // The bold span covers the header plus the two characters of ": ", so a header
                    // "Size" starting at 0 is bold over 0 to 6.
                    sb.setSpan(StyleSpan(Typeface.BOLD), start, start + 2 + header.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                sb.append(dv.text)
            }
            sb
        }
        else -> null
    }
}

/**
 * Builds the pricing message; when the rebate is included in the price and
 * [isStrikeThroughPrice] is set, the price section is colored red.
 */
fun formatPricingMessage(pm: PricingMessage?, isStrikeThroughPrice: Boolean): SpannableStringBuilder? {
    if (pm == null) return null
    return SpannableStringBuilder().apply {
        append(pm.fullMessage)
        if (pm.rebateIncludedInPrice && isStrikeThroughPrice) {
            // Offsets come from the section lengths, not from searching fullMessage: beginSection
            // "Was " and priceSection "$9.99" color characters 4 to 9. A null section counts as
            // length 0.
            setSpan(
                ForegroundColorSpan(Color.RED), pm.beginSection?.length ?: 0,
                (pm.beginSection?.length ?: 0) + (pm.priceSection?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
