/*
 * Models one measured space as a room type plus an ordered list of shapes, whose measurements add
 * up to the space's total. Every edit builds a new list and assigns it to shapes, so a list read
 * earlier never changes under its reader. Equality and hashing rest on spaceId alone. The parcel
 * form writes fields in a fixed order that Creator reads back in that same order, so the two must
 * change together.
 */
package core.bralalin.productcalculator.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
class ProductCalculatorSpace(
    val spaceId: Long,
    var spaceName: String? = null,
    val roomType: RoomType,
    var shapes: List<ProductCalculatorShape> = emptyList(),
    var rValue: Int = 0
) : Measurable, Parcelable {

    override val dimensionType: DimensionType
        get() = roomType.dimensionType

    fun addShape(shape: ProductCalculatorShape) {
        shapes = shapes + shape
    }

    /**
     * An index outside 0 until size appends instead: with two shapes, index 5 puts the new shape
     * at position 2.
     */
    fun replaceShape(shape: ProductCalculatorShape, index: Int) {
        if (index < 0 || index >= shapes.size) {
            addShape(shape)
            return
        }
        val mutableShapes = shapes.toMutableList()
        mutableShapes[index] = shape
        shapes = mutableShapes
    }

    /**
     * A position outside the list matches no element, so the list stays as it was.
     */
    fun removeShapeAt(position: Int) {
        shapes = shapes.filterIndexed { i: Int, _: ProductCalculatorShape ->
            i != position
        }
    }

    /**
     * Adds each shape's own measurement in the requested units; a space with no shapes totals 0.0.
     */
    override fun getTotalMeasurement(useMetric: Boolean): Double {
        var total = 0.0
        shapes.forEach { shape ->
            total += shape.getTotalMeasurement(useMetric)
        }
        return total
    }

    override fun equals(other: Any?): Boolean {
        // Name, room type, shapes and rValue play no part, so two edited copies of one space still
        // compare equal.
        return other is ProductCalculatorSpace && spaceId == other.spaceId
    }

    override fun hashCode(): Int {
        // The remainder keeps equal ids on equal hashes: spaceId Int.MAX_VALUE + 5 hashes to 5,
        // and a negative id gives a negative hash.
        return (spaceId % Int.MAX_VALUE).toInt()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(spaceId)
        dest.writeString(spaceName)
        // Stored by enum name and read back with RoomType.valueOf, so renaming an entry breaks
        // reading older parcels.
        dest.writeString(roomType.name)
        // Shape count first, then each shape
        dest.writeInt(shapes.size)
        shapes.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(rValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCalculatorSpace> = Creator()
    }

    class Creator : Parcelable.Creator<ProductCalculatorSpace> {
        override fun createFromParcel(parcel: Parcel): ProductCalculatorSpace {
            val spaceId = parcel.readLong()
            val spaceName = parcel.readString()
            // valueOf throws on a name that is not a RoomType entry.
            val roomType = RoomType.valueOf(parcel.readString()!!)
            val shapeCount = parcel.readInt()
            val shapes = ArrayList<ProductCalculatorShape>(shapeCount)
            repeat(shapeCount) {
                shapes.add(ProductCalculatorShape.CREATOR.createFromParcel(parcel))
            }
            val rValue = parcel.readInt()
            return ProductCalculatorSpace(
                spaceId = spaceId,
                spaceName = spaceName,
                roomType = roomType,
                shapes = shapes,
                rValue = rValue
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ProductCalculatorSpace>(size)

    }
}
