/*
 * Models a window blind order of one, two or three blinds on a headrail, with an optional width
 * for each blind. It turns those widths into cart line properties and into display pairs. The
 * secondary constructors set blindsPerHeadrail from how many widths they are given. The width
 * setters let the whole and fractional inch parts be edited separately, and every setter ends in
 * setBlindSegmentWidth, which enforces the blind count.
 */
package core.bralalin.products.model.custom

import android.os.Parcelable
import core.bralalin.cart.model.CartLineCustomProperty
import core.utils.normalize
import core.utils.toFractionString
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class WindowTreatment(
    val blindsPerHeadrail: Int = 0,
    val mountType: MountType = MountType.INSIDE,
    var leftBlindWidth: Double? = null,
    var rightBlindWidth: Double? = null,
    var middleBlindWidth: Double? = null
) : Parcelable {
    /**
     * A single blind gets no widths, so customProperties carries only the count and the mount
     * type.
     */
    constructor(mountType: MountType) : this(1, mountType = mountType)

    constructor(mountType: MountType, leftBlindWidth: Double, rightBlindWidth: Double)
            : this(2, mountType, leftBlindWidth, rightBlindWidth, null)

    /**
     * The middle width is the second parameter here but the last argument in the primary call.
     */
    constructor(mountType: MountType, leftBlindWidth: Double, middleBlindWidth: Double, rightBlindWidth: Double)
            : this(3, mountType, leftBlindWidth, rightBlindWidth, middleBlindWidth)


    /**
     * Built anew on each read. Width entries are added only for non-null widths, in left, right,
     * middle order.
     */
    val customProperties: List<CartLineCustomProperty>
        get() = buildList {
            add(CartLineCustomProperty("blinds_per_headrail", blindsPerHeadrail.toString()))
            add(CartLineCustomProperty("MOUNT_TYPE", mountType.name.normalize()))
            leftBlindWidth?.let { add(CartLineCustomProperty("left_blind_width", it.toString())) }
            rightBlindWidth?.let { add(CartLineCustomProperty("right_blind_width", it.toString())) }
            middleBlindWidth?.let { add(CartLineCustomProperty("middle_blind_width", it.toString())) }
        }

    /**
     * Orders widths left, middle, right, unlike customProperties.
     */
    val blindSizes: List<Double>
        get() = listOfNotNull(leftBlindWidth, middleBlindWidth, rightBlindWidth)
    val totalBlindWidth: Double
        get() = blindSizes.sum()
    /**
     * Splits 36.5 into "36" and the fraction string of 0.5 plus an inch mark. toInt truncates
     * toward zero.
     */
    val leftBlindPair: Pair<String, String>?
        get() {
            return leftBlindWidth?.let {
                val int = it.toInt()
                int.toString() to (it.rem(1)).toFractionString() + "\""
            }
        }
    val rightBlindPair: Pair<String, String>?
        get() {
            return rightBlindWidth?.let {
                val int = it.toInt()
                int.toString() to (it.rem(1)).toFractionString() + "\""
            }
        }
    val middleBlindPair: Pair<String, String>?
        get() {
            return middleBlindWidth?.let {
                val int = it.toInt()
                int.toString() to (it.rem(1)).toFractionString() + "\""
            }
        }

    /**
     * Keeps the whole part and replaces the fraction, so 36.25 with 0.5 becomes 36.5. Throws if
     * that segment's width is null.
     */
    fun setBlindSegmentFraction(segment: BlindSegment, newFraction: Double) {
        setBlindSegmentWidth(
            segment, requireNotNull(
                when (segment) {
                    BlindSegment.LEFT -> leftBlindWidth
                    BlindSegment.MIDDLE -> middleBlindWidth
                    BlindSegment.RIGHT -> rightBlindWidth
                }
            ).toInt() + newFraction
        )
    }

    /**
     * Keeps the fraction and replaces the whole part, so 36.25 with 40 becomes 40.25.
     */
    fun setBlindSegmentWholeNumber(segment: BlindSegment, newWholeNumber: Int) {
        setBlindSegmentWidth(
            segment, requireNotNull(
                when (segment) {
                    BlindSegment.LEFT -> leftBlindWidth
                    BlindSegment.MIDDLE -> middleBlindWidth
                    BlindSegment.RIGHT -> rightBlindWidth
                }
            ).rem(1) + newWholeNumber
        )
    }

    fun setBlindSegmentWidth(segment: BlindSegment, newWidth: Double) {
        // Throws IllegalArgumentException for a single-blind headrail, whatever the segment.
        require(blindsPerHeadrail > 1)
        when (segment) {
            BlindSegment.LEFT -> leftBlindWidth = newWidth
            BlindSegment.MIDDLE -> {
                // A middle width is accepted only with three blinds.
                require(blindsPerHeadrail == 3)
                middleBlindWidth = newWidth
            }
            BlindSegment.RIGHT -> rightBlindWidth = newWidth
        }
    }
}
