package core.bralalin.productcalculator.model

import android.os.Parcel
import android.os.Parcelable

import core.bralalin.productcalculator.ProductCalculatorUtils
import core.utils.parseDoubleOrZero
import core.utils.parseLongOrZero

import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sign

import kotlinx.serialization.Serializable

/**
 * Measures are stored in metric: meters, raised to powerMultiplier. secondMeasure and thirdMeasure
 * are null when the shape has no such measurement.
 */
@Serializable
class ProductCalculatorShape(
    var shape: ShapeCalculator,
    var firstMeasure: Double,
    var secondMeasure: Double?,
    var thirdMeasure: Double?
) : Measurable, Parcelable {

    constructor(shape: ShapeCalculator) : this(shape, 0.0, null, null)

    override val dimensionType: DimensionType
        get() = shape.dimension

    val displayName: String
        get() = shape.shapeName

    /**
     * The power multiplier to be used for various different conversions.
     *
     * When dealing with freeform entry shapes, they measure in the same dimensions, so this value
     * should automatically default to the dimensional value.
     *
     * On the other hand, when dealing with other shapes, it is assumed that the value is simply
     * being used to measure linear feet.
     */
    private val powerMultiplier: Int
        get() = if (shape.isFreeformEntry) {
            // Freeform entries hold a whole area or volume, so conversions use the dimension's
            // power. Other shapes take lengths, which use power 1.
            shape.dimension.power
        } else 1

    /**
     * Changes the shape of this value
     */
    fun changeShape(shape: ShapeCalculator): Boolean {
        // Returns false and leaves the measures untouched when the shape does not change.
        if (this.shape == shape) return false

        // Moving to or from a freeform shape changes the power the stored value is in, so the old
        // value would no longer mean the same thing.
        firstMeasure = if (this.shape.isFreeformEntry || shape.isFreeformEntry) 0.0 else firstMeasure
        // Both checks use the new shape, while this.shape still holds the old one. The assignment
        // below must stay last.
        secondMeasure = secondMeasure
            .takeIf {
                shape.secondMeasurementTitle.isNullOrEmpty().not()
            }
        thirdMeasure = thirdMeasure
            .takeIf {
                shape.thirdMeasurementTitle.isNullOrEmpty().not()
            }
        this.shape = shape
        return true
    }

    /**
     * The parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * For imperial, divides by 0.3048^power. For example, 1 sq m becomes about 10.76 sq ft.
     */
    override fun getTotalMeasurement(useMetric: Boolean): Double =
        if (useMetric) shape.getMeasurement(this)
        else 0.3048.pow(shape.dimension.power * -1) * shape.getMeasurement(this)


    /**
     * Gets the first measure for this shape, in the units given by [useMetric] (defaulting to the
     * user's chosen unit preference).
     */
    fun getFirstMeasure(useMetric: Boolean = ProductCalculatorUtils.isMetric()) =
        firstMeasure.toStringPair(useMetric)

    /**
     * Gets the second measure for this shape, in the units given by [useMetric] (defaulting to the
     * user's chosen unit preference).
     *
     * @return The representation of this measurement as feet to inches (imperial) or m to cm. If a
     * second measurement is not applicable for this shape, then `null` will be returned.
     */
    fun getSecondMeasure(useMetric: Boolean = ProductCalculatorUtils.isMetric()) =
        secondMeasure?.toStringPair(useMetric)

    /**
     * Gets the third measure for this shape, in the units given by [useMetric] (defaulting to the
     * user's chosen unit preference).
     *
     * @return The representation of this measurement as feet to inches (imperial) or m to cm. If a
     * third measurement is not applicable for this shape, then `null` will be returned.
     **/
    fun getThirdMeasure(useMetric: Boolean = ProductCalculatorUtils.isMetric()) =
        thirdMeasure?.toStringPair(useMetric)

    /**
     * Sets the first measure from its major and minor parts. Conversions follow [useMetric],
     * which defaults to the user's preference.
     */
    fun setFirstMeasure(major: String, minor: String, useMetric: Boolean = ProductCalculatorUtils.isMetric()) {
        firstMeasure = Pair(major, minor).toDouble(useMetric)
    }

    /**
     * Sets the second measure from its major and minor parts. Conversions follow [useMetric],
     * which defaults to the user's preference.
     */
    fun setSecondMeasure(major: String, minor: String, useMetric: Boolean = ProductCalculatorUtils.isMetric()) {
        secondMeasure = Pair(major, minor).toDouble(useMetric)
    }

    /**
     * Sets the third measure from its major and minor parts. Conversions follow [useMetric],
     * which defaults to the user's preference.
     */
    fun setThirdMeasure(major: String, minor: String, useMetric: Boolean = ProductCalculatorUtils.isMetric()) {
        thirdMeasure = Pair(major, minor).toDouble(useMetric)
    }

    /**
     * Converts the pair of strings into the metric system, taking into account the power necessary.
     * `Pair.first` is required to be in the major (ft/m) of the measurement, while `Pair.second`
     * is required to be in the notation of the minor (inches, centimeters).
     */
    private fun Pair<String, String>.toDouble(useMetric: Boolean) =
        if (useMetric) {
            // Example with power 1: "2" and "50" give 2 + 50/100 = 2.5 m. With power 2, the minor
            // part is divided by 10,000.
            val first = first.parseLongOrZero().toDouble()
            val second = second.parseLongOrZero().toDouble() / 100.0.pow(powerMultiplier)
            first + second
        } else {
            // Example with power 1: "5" ft and "6" in give 1.524 + 0.1524 = 1.6764 m.
            val first = first.parseDoubleOrZero() * 0.3048.pow(powerMultiplier)
            val second = second.parseDoubleOrZero() * 0.0254.pow(powerMultiplier)
            first + second
        }

    /**
     * Converts the given double value into a representation of the value in major (feet/meters) and
     * minor (inches/centimeters) in relation to power. The Pair will be in the units given by the
     * [useMetric] flag.
     */
    private fun Double.toStringPair(useMetric: Boolean): Pair<String, String> {
        val value = if (useMetric) this else
            this * 0.3048.pow(powerMultiplier * -1)
        // Whole major units, which are feet when imperial.
        val meters = value.div(1).toInt()
        val divisor = if (useMetric) 100.0 else 12.0
        // Fractional part, shifted to be non-negative
        val remainder = value.rem(1).run {
            // Shifts a negative fraction into the range [0, 1).
            if (this != 0.0 && sign != 1.0.sign) plus(1)
            else this
        }.times(divisor.pow(powerMultiplier)).roundToInt()

        // Rounding can reach a full major unit, which carries over. For example, 5.999 ft gives
        // 11.988 in, rounded to 12, so the result is ("6", "0").
        return if (remainder.toDouble() >= divisor.pow(powerMultiplier)) {
            Pair(
                (meters + 1).toString(),
                (remainder.toDouble() - divisor.pow(powerMultiplier)).roundToInt().toString()
            )
        } else {
            Pair(meters.toString(), remainder.toString())
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum name is what gets read back through valueOf, so renaming a constant breaks
        // restoring saved parcels.
        dest.writeString(shape.name)
        dest.writeDouble(firstMeasure)
        val secondMeasure = secondMeasure
        if (secondMeasure == null) {
            // A 0/1 flag comes before each optional value, and createFromParcel reads it back in
            // the same order.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(secondMeasure)
        }
        val thirdMeasure = thirdMeasure
        if (thirdMeasure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(thirdMeasure)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCalculatorShape> =
            object : Parcelable.Creator<ProductCalculatorShape> {
                // Named arguments are evaluated in the order written, so the reads must follow the
                // write order in writeToParcel.
                override fun createFromParcel(source: Parcel): ProductCalculatorShape =
                    ProductCalculatorShape(
                        shape = ShapeCalculator.valueOf(source.readString()!!),
                        firstMeasure = source.readDouble(),
                        secondMeasure = if (source.readInt() == 0) null else source.readDouble(),
                        thirdMeasure = if (source.readInt() != 0) source.readDouble() else null
                    )

                override fun newArray(size: Int): Array<ProductCalculatorShape?> = arrayOfNulls(size)
            }
    }

}
