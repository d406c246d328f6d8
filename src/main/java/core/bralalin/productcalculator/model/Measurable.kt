package core.bralalin.productcalculator.model

import core.bralalin.productcalculator.ProductCalculatorUtils
import core.utils.roundToCents

/**
 * The shorthand and longhand strings re-read the metric preference on every access, so they follow
 * a changed setting without being rebuilt.
 */
interface Measurable {
    /**
     * This sets both the unit prefix in the labels and the power used when converting between
     * units.
     */
    val dimensionType: DimensionType

    /**
     * A shorthand for obtaining the total area or perimeter of a category. (ex. "8 sq m")
     */
    val totalMeasurementShorthand: String
        get() =
            "${getTotalMeasurement(ProductCalculatorUtils.isMetric()).roundToCents()} ${ProductCalculatorUtils.getDimensionLabel(
                dimensionType,
                metric = ProductCalculatorUtils.isMetric()
            )}"

    /**
     * Provides a long form (no abbreviations) for the total area or perimeter.
     */
    val totalMeasurementLonghand: String
        get() = "${getTotalMeasurement(ProductCalculatorUtils.isMetric()).roundToCents()} ${dimensionType.longhandPadded}${if (ProductCalculatorUtils.isMetric()) "meters" else "feet"}"

    /**
     * Provides the total measured value of the object as a Double.
     *
     * @param useMetric If %true%, returns the value in metric measurements. Otherwise, returns it
     *                  in imperial measurements.
     *
     * @return The total measured value as a %Double%.
     */
    fun getTotalMeasurement(useMetric: Boolean): Double
}
