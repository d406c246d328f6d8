package core.bralalin.productcalculator.model

import kotlin.math.pow

/**
 * The different possible dimensions that must be used as part of the final
 * product calculations.
 */
enum class DimensionType(val power: Int, val shorthand: String, val longhand: String) {
    /**
     * power is the exponent applied to every length factor, so an area factor is the square of the
     * length factor. For example, feetToMeterConverter here is 0.3048² = 0.09290304, and
     * inchesToFeetConverter is 1/144.
     */
    TWO_DIMENSION(2, "sq", "square"),
    /**
     * With power 3, metersToCentimetersConverter is 1,000,000 and inchesToFeetConverter is 1/1728.
     */
    THREE_DIMENSION(3, "cu", "cubic"),
    /**
     * The empty shorthand and longhand make the padded labels empty too, so perimeter labels read
     * just "m" or "ft" with no leading space.
     */
    PERIMETER(1, "", "");

    /**
     * A shorthand version of the dimension represented by this enum.
     */
    val shorthandPadded: String
        get() = if (shorthand.isEmpty()) shorthand else "$shorthand "

    /**
     * A longhand version of the dimension represented by this enum.
     */
    val longhandPadded: String
        get() = if (longhand.isEmpty()) longhand else "$longhand "

    /**
     * Obtains the [Double] value that must be multiplied by a [Double] in
     * %centimeters% to convert it to meters.
     *
     * @return A direct multiplication conversion from centimeters to meters.
     */
    val centimetersToMetersConverter: Double
        get() = metersToCentimetersConverter.pow(-1)

    /**
     * Obtains the [Double] value that must be multiplied by a [Double] in
     * %feet% to convert it to meters.
     *
     * @return A direct multiplication conversion from feet to meters.
     */
    val feetToMeterConverter: Double
        get() = 0.3048.pow(power)

    /**
     * Obtains the [Double] value that must be multiplied by a [Double] in
     * %inches% to convert it to feet.
     *
     * @return A direct multiplication conversion from inches to feet.
     */
    val inchesToFeetConverter: Double
        get() = 12.0.pow(power).pow(-1)

    /**
     * Obtains the [Double] value that must be multiplied by a [Double] in
     * %meters% to convert it to centimeters.
     *
     * @return A direct multiplication conversion from meters to centimeters.
     */
    val metersToCentimetersConverter: Double
        get() = 100.0.pow(power)

    /**
     * Obtains the [Double] value that must be multiplied by a [Double] in
     * %feet% to convert it to inches.
     *
     * @return A direct multiplication conversion from feet to inches.
     */
    val feetToInchesConverter: Double
        get() = 12.0.pow(power)

    /**
     * Obtains the [Double] value that must be multiplied by a [Double] in
     * %meters% to convert it to feet.
     *
     * @return A direct multiplication conversion from meters to feet.
     */
    val meterToFeetConverter: Double
        get() = feetToMeterConverter.pow(-1)
}
