/*
 * Holds a product calculator's display settings: a title, a display type, four optional unit
 * labels and four flags. kotlinx.serialization can serialize it, and it can also pass through
 * Android Parcels. writeToParcel writes the six strings and then the four flags, and Creator
 * rebuilds the object by reading them back in that exact order. Any new or reordered field must
 * change in both places together.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

/**
 * showDeductionOption has no default, so every construction must pass it; createFromParcel passes
 * all ten values by position.
 */
@Serializable
class ProductCalculatorDisplay(
    val calculatorTitle: String? = null,
    val calculatorDisplayType: String? = null,
    val primaryUnit: String? = null,
    val secondaryUnit: String? = null,
    val tertiaryUnit: String? = null,
    val quarternaryUnit: String? = null,
    val showRValue: Boolean = false,
    val hasGable: Boolean = false,
    val hasRoof: Boolean = false,
    val showDeductionOption: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(calculatorTitle)
        dest.writeString(calculatorDisplayType)
        dest.writeString(primaryUnit)
        dest.writeString(secondaryUnit)
        dest.writeString(tertiaryUnit)
        dest.writeString(quarternaryUnit)
        // Flags are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (showRValue) 1 else 0)
        dest.writeInt(if (hasGable) 1 else 0)
        dest.writeInt(if (hasRoof) 1 else 0)
        dest.writeInt(if (showDeductionOption) 1 else 0)
    }

    /**
     * Zero signals that no file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductCalculatorDisplay> {
        override fun createFromParcel(parcel: Parcel): ProductCalculatorDisplay {
            // Read back in the same order writeToParcel wrote the fields.
            return ProductCalculatorDisplay(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProductCalculatorDisplay?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCalculatorDisplay> = Creator()
    }
}
