/*
 * Renders a double as a signed mixed fraction string of whole part and numerator/denominator.
 */
package core.utils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

fun Double.toFractionString(): String {
    // Rounded to ten decimals first, so floating noise (1.1 % 1 is 0.10000000000000009) adds no
    // digits.
    val rounded = toBigDecimal().setScale(10, RoundingMode.HALF_UP)
    val whole = abs(rounded.toInt())
    val fraction = abs(rounded.remainder(BigDecimal.ONE).toDouble())
    if (fraction == 0.0) return "$whole"
    val base = fraction.trimTrailingZeros().length - 2
    var scale = 1
    // The smallest numerator is found whose scaled value is divisible by the scaled fraction; the
    // denominator is that numerator divided by the fraction, rounded.
    while ((scale * 10.0.pow(base).toInt()) % (fraction * 10.0.pow(base)).roundToInt() != 0) scale++
    val denom = (scale / fraction).roundToInt()
    val nonNegative = this >= 0.0
    // Sign comes from the original value because whole and fraction are absolute; a zero whole
    // part is omitted.
    return (if (nonNegative) "" else "-") + (if (whole > 0) "$whole " else "") + "$scale/$denom"
}
