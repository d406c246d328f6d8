@file:JvmName("AlternateUnitKt")

package core.bralalin.products.model.pricing

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.round

/**
 * Utility function to handle prices from alternate units
 *  @param roundUp true to round up to the cent, false to round to the nearest cent
 */
fun Double.alternateUnitPricing(roundUp: Boolean): Double {
    // Rounds in cents: 1.234 rounds up to 1.24, or to nearest 1.23.
    val cents = if (roundUp) BigDecimal.valueOf(this).movePointRight(2).setScale(0, RoundingMode.CEILING).toDouble() else round(this * 100)
    return cents / 100
}
