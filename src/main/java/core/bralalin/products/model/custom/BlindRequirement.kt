/*
 * Describes how many blind sections a custom product may be split into and how far apart they sit.
 * It proposes default section widths for a total measurement and checks entered widths against a
 * minimum and against that total. The InitializedCustomProduct overloads read the primary
 * measurement and forward to the Double overloads, which do the arithmetic. Instances are
 * kotlinx-serializable and Parcelable, and they write and read their three fields in the same
 * order.
 */
package core.bralalin.products.model.custom

import android.os.Parcel
import android.os.Parcelable
import core.utils.toFractionString
import kotlinx.serialization.Serializable
import kotlin.math.abs

@Serializable
class BlindRequirement(
    val minNumBlinds: Int = 1,
    val maxNumBlinds: Int = minNumBlinds,
    val blindSpacing: Double = 0.0,
) : Parcelable {
    // Splits the width left after spacing into equal 1/8" steps; any leftover steps go to the second section.
    fun defaultBlindSectionWidths(totalWidth: Double, numBlinds: Int): List<Double> {
        // With fewer than two sections there is nothing to split, so this throws
        // IllegalArgumentException; defaultWindowTreatment handles one blind without calling here.
        require(numBlinds >= 2)
        val blindCopy = totalWidth - blindSpacing * (numBlinds - 1)
        val roundingAmount = 0.125

        // Example: totalWidth 36.5, spacing 0.5 and 3 blinds give blindCopy 35.5, which is 284
        // eighths; 284 / 3 is 94 eighths (11.75) each with remainder 2, so the second section
        // becomes 12.0. toInt truncates, so any part below 1/8" is dropped.
        val sectionAmount = ((blindCopy / roundingAmount).toInt() / numBlinds) * roundingAmount
        val remSectionCount = ((blindCopy / roundingAmount).toInt() % numBlinds)

        return if (remSectionCount == 0) List(numBlinds){sectionAmount}
        else
            List(numBlinds){ if (it==1) sectionAmount+remSectionCount*roundingAmount else sectionAmount }

    }

    fun defaultWindowTreatment(
        custom: InitializedCustomProduct,
        numBlinds: Int,
        mountType: MountType,
    ): WindowTreatment = defaultWindowTreatment(custom.requirePrimaryMeasurement(), numBlinds, mountType)

    fun defaultWindowTreatment(totalWidth: Double, numBlinds: Int, mountType: MountType): WindowTreatment =
        if (numBlinds == 1) WindowTreatment(mountType)
        else {
            val sectionSizes = defaultBlindSectionWidths(totalWidth, numBlinds)
            // Any size other than two takes the three-section constructor, which reads only the
            // first three widths.
            when (sectionSizes.size) {
                2 -> WindowTreatment(
                    mountType, sectionSizes[0], sectionSizes[1]
                )
                else -> WindowTreatment(
                    mountType, sectionSizes[0], sectionSizes[1], sectionSizes[2]
                )
            }

        }

    fun blindSegmentsValidationMessage(
        custom: InitializedCustomProduct,
        windowTreatment: WindowTreatment,
        minSegmentWidth: Double,
    ): String? = blindSegmentsValidationMessage(
        custom.requirePrimaryMeasurement(),
        windowTreatment.blindSizes,
        minSegmentWidth
    )

    fun blindSegmentsValidationMessage(
        totalWidth: Double,
        windowTreatment: WindowTreatment,
        minSegmentWidth: Double,
    ): String? = blindSegmentsValidationMessage(totalWidth, windowTreatment.blindSizes, minSegmentWidth)

    fun blindSegmentsValidationMessage(
        totalWidth: Double,
        blindSizes: List<Double>,
        minSegmentWidth: Double,
    ): String? {
        // An empty list counts as valid, so a treatment with no sizes passes.
        if (blindSizes.isEmpty()) return null
        // The width check runs before the sum check, so the first too-narrow segment's message is
        // the one returned.
        blindSizes.forEach {
            if (it < minSegmentWidth) return "The minimum width of a blind for this product is ${minSegmentWidth.toFractionString()}\""
        }

        // Adds one spacing between each adjacent pair, matching what defaultBlindSectionWidths
        // subtracted; for example, 11.75 + 12 + 11.75 + 2 × 0.5 = 36.5.
        val blindWidthsSum = (blindSizes.size - 1) * blindSpacing + blindSizes.sum()
        // The tolerance absorbs floating-point error from summing fractional widths.
        if (abs(blindWidthsSum - totalWidth) < 0.001) return null
        return "The current measurements add up to ${blindWidthsSum.toFractionString()}\" out of a total Measurement of ${totalWidth.toFractionString()}\""
    }

    /**
     * The range is inclusive, and it is empty if maxNumBlinds is below minNumBlinds.
     */
    val blindCountOptions get() = (minNumBlinds..maxNumBlinds).toList()

    val showOneBlindOption get() = minNumBlinds == 1
    /**
     * True whenever two lies within minNumBlinds..maxNumBlinds.
     */
    val showTwoBlindOption get() = minNumBlinds <= 2 && maxNumBlinds >= 2
    val showThreeBlindOption get() = maxNumBlinds == 3

    val formattedBlindSpacing get() = blindSpacing.toFractionString() + "\""

    /**
     * Only a product limited to one blind leaves no count to choose.
     */
    val canSkip get() = maxNumBlinds == 1

    /**
     * This order must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(minNumBlinds)
        dest.writeInt(maxNumBlinds)
        dest.writeDouble(blindSpacing)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlindRequirement> = object : Parcelable.Creator<BlindRequirement> {
            // Reads in the order writeToParcel wrote them: min, max, then spacing.
            override fun createFromParcel(parcel: Parcel): BlindRequirement =
                BlindRequirement(parcel.readInt(), parcel.readInt(), parcel.readDouble())

            override fun newArray(size: Int): Array<BlindRequirement?> = arrayOfNulls(size)
        }
    }
}

/** The fractions of an inch a blind's width is entered in: eighths, from 0 to 7/8. */
val blindIncrementFractionValues: List<Double> = (0..7).map { it / 8.0 }

/** [blindIncrementFractionValues] as the fraction picker shows them, in inches as a blind's width pair gives them. */
val formattedBlindIncrementFractionValues: List<String> = blindIncrementFractionValues.map { it.toFractionString() + "\"" }
