/*
 * Converts a typed number between units by walking a fixed chain of conversion factors, one
 * neighbouring step at a time, and publishes the formatted result through LiveData. The screen
 * sets category and inputValue, then calls convertValue with two ConversionUnit ordinals.
 * Categories 0, 1 and 2 each have their own factor chain, and any other category leaves
 * resultValue untouched. The list positions of the two ordinals in ConversionUnit.units decide
 * which way the walk goes, while the steps themselves count through the ordinals. All arithmetic
 * uses BigDecimal, and only the final value is rounded for display.
 */
package com.bralalin.mobile.productcalculator

import androidx.lifecycle.MutableLiveData
import com.bralalin.mobile.productcalculator.utils.ConversionUnit
import com.melverix.MelveRixViewModel
import java.math.BigDecimal
import java.math.MathContext
import java.text.DecimalFormat

/**
 * Holds the typed value and its formatted conversion. resultValue starts at "1.0" and goes back to
 * it whenever the input is empty or not a number.
 */
class ProductCalculatorConversionCalculatorViewModel: MelveRixViewModel() {
    /**
     * Selects the factor chain that convertValue walks. Categories 0 and 2 have six positions
     * (ordinals 0 to 5) and category 1 has seven (0 to 6); any other value makes convertValue do
     * nothing.
     */
    var category = 0
    /**
     * Raw text of the number to convert, read by convertValue; it stays null until the screen sets
     * it, and null is handled the same as any text that is not a number.
     */
    val inputValue = MutableLiveData<String>()
    val resultValue = MutableLiveData<String>("1.0")

    // Converts one neighbouring unit at a time until the target unit is reached
    fun convertValue(fromIdx: Int, toIdx: Int) {
        // indexOf and lastIndexOf agree only when the text has no dot (both -1) or exactly one
        // dot, and also when the value is null (both sides null). With two or more dots the call
        // does nothing, and resultValue keeps its previous text.
        if (inputValue.value?.indexOf(".") == inputValue.value?.lastIndexOf(".")) {
            if (category == 0) {
                var start: Int = 0
                var end: Int = 0
                // Finds where fromIdx and toIdx sit in ConversionUnit.units by matching ordinals;
                // these positions only decide the walk direction. An ordinal that matches no unit
                // leaves its position at 0, so an unmatched toIdx, for example, makes start < end
                // false and the walk goes downward.
                ConversionUnit.units.forEachIndexed() { idx: Int, u: ConversionUnit ->
                    if (fromIdx == u.ordinal) {
                        start = idx
                    }
                    if (toIdx == u.ordinal) {
                        end = idx
                    }
                }
                // Text that is not a number, such as "." or "-" on its own, counts as empty.
                var result: BigDecimal = if(inputValue.value?.toBigDecimalOrNull() != null) {
                    // Built from the text, so the typed digits are kept exactly; for example,
                    // "0.1" stays 0.1 with scale 1.
                    BigDecimal(inputValue.value?.toString())
                } else {
                    resultValue.value = "1.0"
                    return
                }
                // i is the current ordinal. Each pass applies the factor between i and its
                // neighbour and moves i one step toward toIdx, stopping when i equals toIdx. For
                // example, input "3" from 0 to 2 going upward gives 3 × 100 = 300, then 300 × 10 =
                // 3000.
                var i: Int = fromIdx
                while (i != toIdx) {
                    // Upward steps multiply for the first two links and divide for the rest. The
                    // downward branch applies the same factors inverted, so one link going down
                    // undoes that link going up.
                    if (start < end) {
                        when (i) {
                            0 -> {
                                // BigDecimal(Double) takes the double's exact binary value; 100.0
                                // and 10.0 are exact doubles, so these products stay exact and
                                // keep the input's scale.
                                result = result.multiply(BigDecimal(100.0))
                                i = 1
                            }
                            1 -> {
                                result = result.multiply(BigDecimal(10.0))
                                i = 2
                            }
                            2 -> {
                                // divide with MathContext.DECIMAL64 keeps 16 significant digits,
                                // rounding half-even, so a whole number keeps its fraction. For
                                // example, "1" divided by 12 gives 0.08333333333333333.
                                result = result.divide(BigDecimal(25.4), MathContext.DECIMAL64)
                                i = 3
                            }
                            3 -> {
                                result = result.divide(BigDecimal(12.0), MathContext.DECIMAL64)
                                i = 4
                            }
                            4 -> {
                                result = result.divide(BigDecimal(3.0), MathContext.DECIMAL64)
                                i = 5
                            }
                            5 -> {
                                //end loop, nothing to do to result
                                i = 5
                            }
                            else -> {
                                i = 5
                            }
                        }
                    }
                    else { //*** start is not before end
                        // Downward steps move i one ordinal lower per pass; ordinal 0 has no lower
                        // neighbour, so its case leaves i at 0. For example, "2" from 4 to 3 gives
                        // 2 × 12 = 24, shown as "24.0".
                        when (i) {
                            0 -> {
                                //end loop, nothing to do to result
                                i = 0
                            }
                            1 -> {
                                result = result.divide(BigDecimal(100.0), MathContext.DECIMAL64)
                                i = 0
                            }
                            2 -> {
                                result = result.divide(BigDecimal(10.0), MathContext.DECIMAL64)
                                i = 1
                            }
                            3 -> {
                                // 25.4 has no exact double form, so BigDecimal(25.4) is slightly
                                // below 25.4 and the product carries long trailing digits. For
                                // example, "1" becomes 25.3999…, which the final format rounds
                                // back to "25.4".
                                result = result.multiply(BigDecimal(25.4))
                                i = 2
                            }
                            4 -> {
                                result = result.multiply(BigDecimal(12.0))
                                i = 3
                            }
                            5 -> {
                                result = result.multiply(BigDecimal(3.0))
                                i = 4
                            }
                            else -> {
                                i = 0
                            }
                        }
                    }
                }
                // The pattern "0.0###" shows at least one integer digit and one to four fraction
                // digits, rounding half-even and using the default locale's separator. For
                // example, 3000 shows as "3000.0" and 0.08333333333333333 as "0.0833".
                resultValue.value = DecimalFormat("0.0###").format(result).toString()
            }
            else if (category == 2) {
                // Same walk as category 0, with a different factor chain over ordinals 0 to 5.
                var start: Int = 0
                var end: Int = 0
                ConversionUnit.units.forEachIndexed() { idx: Int, u: ConversionUnit ->
                    if (fromIdx == u.ordinal) {
                        start = idx
                    }
                    if (toIdx == u.ordinal) {
                        end = idx
                    }
                }
                var result: BigDecimal = if(inputValue.value?.toBigDecimalOrNull() != null) {
                    BigDecimal(inputValue.value ?: return)
                } else {
                    resultValue.value = "1.0"
                    return
                }
                var i: Int = fromIdx
                while(i != toIdx) {
                    if (start < end) {
                        when (i) {
                            0 -> {
                                // Multiplying by 1000000 moves the decimal point six places; "2.5"
                                // becomes 2500000.0 after formatting.
                                result = result.multiply(BigDecimal(1000000.0))
                                i = 1
                            }
                            1 -> {
                                result = result.multiply(BigDecimal(1000.0))
                                i = 2
                            }
                            2 -> {
                                // 16387.1 is not exact as a double either, so this divisor is the
                                // double's binary value, and the quotient is rounded to 16
                                // significant digits.
                                result = result.divide(BigDecimal(16387.1), MathContext.DECIMAL64)
                                i = 3
                            }
                            3 -> {
                                result = result.divide(BigDecimal(1728.0), MathContext.DECIMAL64)
                                i = 4
                            }
                            4 -> {
                                result = result.divide(BigDecimal(27.0), MathContext.DECIMAL64)
                                i = 5
                            }
                            5 -> {
                                //end loop, nothing to do to result
                                i = 5
                            }
                            else -> {
                                i = 5
                            }
                        }
                    }
                    else { //*** start is not before end
                        when (i) {
                            0 -> {
                                //end loop, nothing to do to result
                                i = 0
                            }
                            1 -> {
                                result = result.divide(BigDecimal(1000000.0), MathContext.DECIMAL64)
                                i = 0
                            }
                            2 -> {
                                result = result.divide(BigDecimal(1000.0), MathContext.DECIMAL64)
                                i = 1
                            }
                            3 -> {
                                result = result.multiply(BigDecimal(16387.1))
                                i = 2
                            }
                            4 -> {
                                result = result.multiply(BigDecimal(1728.0))
                                i = 3
                            }
                            5 -> {
                                result = result.multiply(BigDecimal(27.0))
                                i = 4
                            }
                            else -> {
                                i = 0
                            }
                        }
                    }
                }
                resultValue.value = DecimalFormat("0.0###").format(result).toString()
            }
            else if (category == 1) { //Area
                // This chain has seven positions, so the upward walk's last link runs from ordinal
                // 5 to 6, and the downward walk can start as high as 6.
                var start: Int = 0
                var end: Int = 0
                ConversionUnit.units.forEachIndexed() { idx: Int, u: ConversionUnit ->
                    if (fromIdx == u.ordinal) {
                        start = idx
                    }
                    if (toIdx == u.ordinal) {
                        end = idx
                    }
                }
                var result: BigDecimal = if(inputValue.value?.toBigDecimalOrNull() != null) {
                    BigDecimal(inputValue.value ?: return)
                } else {
                    resultValue.value = "1.0"
                    return
                }
                var i: Int = fromIdx
                while (i != toIdx) {
                    if (start < end) {
                        when (i) {
                            0 -> {
                                result = result.multiply(BigDecimal(10000.0))
                                i = 1
                            }
                            1 -> {
                                result = result.multiply(BigDecimal(100.0))
                                i = 2
                            }
                            2 -> {
                                result = result.divide(BigDecimal(645.16), MathContext.DECIMAL64)
                                i = 3
                            }
                            3 -> {
                                result = result.divide(BigDecimal(144.0), MathContext.DECIMAL64)
                                i = 4
                            }
                            4 -> {
                                result = result.divide(BigDecimal(9.0), MathContext.DECIMAL64)
                                i = 5
                            }
                            5 -> {
                                // Only this chain has a sixth link; "4840" divided by 4840 gives
                                // exactly 1, shown as "1.0".
                                result = result.divide(BigDecimal(4840.0), MathContext.DECIMAL64)
                                i = 6
                            }
                            6 -> {
                                //Nothing to do to result, end loop
                                i = 6
                            }
                            else -> {
                                i = 6
                            }
                        }
                    }
                    else { //*** start is not before end
                        when (i) {
                            0 -> {
                                //end loop, nothing to do to result
                                i = 0
                            }
                            1 -> {
                                result = result.divide(BigDecimal(10000.0), MathContext.DECIMAL64)
                                i = 0
                            }
                            2 -> {
                                result = result.divide(BigDecimal(100.0), MathContext.DECIMAL64)
                                i = 1
                            }
                            3 -> {
                                // 645.16 is not exact as a double, so the product keeps long
                                // trailing digits until the final four-place rounding.
                                result = result.multiply(BigDecimal(645.16))
                                i = 2
                            }
                            4 -> {
                                result = result.multiply(BigDecimal(144.0))
                                i = 3
                            }
                            5 -> {
                                result = result.multiply(BigDecimal(9.0))
                                i = 4
                            }
                            6 -> {
                                result = result.multiply(BigDecimal(4840.0))
                                i = 5
                            }
                            else -> {
                                i = 0
                            }
                        }
                    }
                }
                // Same format as the other two branches, so all three categories display their
                // results alike.
                resultValue.value = DecimalFormat("0.0###").format(result).toString()
            }
        }
    }

}
