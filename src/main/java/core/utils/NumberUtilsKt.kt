package core.utils

import kotlin.math.abs
import kotlin.math.pow

fun Double.toFractionString(): String {
    val whole = abs(toInt())
    val fraction = abs(this % 1)
    if (fraction == 0.0) return "$whole"
    // Decimal digits after "0.". For 1.25: fraction 0.25, base 2; 100 % 25 == 0 gives scale 1,
    // denom 4, so "1 1/4".
    val base = fraction.trimTrailingZeros().length - 2
    var scale = 1
    while ((scale * 10.0.pow(base).toInt()) % (fraction * 10.0.pow(base)).toInt() != 0) scale++
    val denom = (scale / fraction).toInt()
    val nonNegative = this >= 0.0
    return (if (nonNegative) "" else "-") + (if (whole > 0) "$whole " else "") + "$scale/$denom"
}
