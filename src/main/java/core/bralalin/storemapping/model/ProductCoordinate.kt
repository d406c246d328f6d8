/*
 * Holds one mapped position of a product: x/y doubles plus an optional department, location type
 * and pog. It travels through an Android Parcel or kotlinx serialization. The parcel layout is
 * positional, so writeToParcel and Creator.createFromParcel must keep the same field order:
 * primary as an int, department, a 0/1 flag followed by the enum name, the two doubles, then pog.
 */
package core.bralalin.storemapping.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ProductCoordinate(
    val primary: Boolean = false,
    val departmentName: String? = null,
    val locationType: ProductLocation.ProductLocationType? = null,
    val xcoordinate: Double,
    val ycoordinate: Double,
    val pog: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCoordinate> = Creator()
    }

    class Creator : Parcelable.Creator<ProductCoordinate> {
        override fun createFromParcel(parcel: Parcel): ProductCoordinate = with(parcel) {
            ProductCoordinate(
                primary = readInt() != 0,
                departmentName = readString(),
                locationType = if (readInt() == 0) null else enumValueOf<ProductLocation.ProductLocationType>(readString()!!),
                xcoordinate = readDouble(),
                ycoordinate = readDouble(),
                pog = readString()
            )
        }

        override fun newArray(size: Int): Array<ProductCoordinate?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isOutside(): Boolean = locationType?.isOutside() == true

    @Suppress("NullChecks")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // booleans are written as ints
            writeInt(if (primary) 1 else 0)
            writeString(departmentName)
            // A lone 0 marks a null type; otherwise 1 precedes the constant's name, which
            // createFromParcel restores with enumValueOf.
            if (locationType == null) writeInt(0) else {
                writeInt(1)
                writeString(locationType.name)
            }
            writeDouble(xcoordinate)
            writeDouble(ycoordinate)
            writeString(pog)
        }
    }
}
