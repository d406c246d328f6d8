/*
 * Holds a checkout validation message that can go through kotlinx serialization or an Android
 * Parcel. Messages sort by severity: blocking first, then prop65 messages, then the rest.
 * writeToParcel and CREATOR must handle the four fields in the same order.
 */
package core.bralalin.checkout.modelv2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Suppress("KotlinNoDataClass")
@Serializable
data class CheckoutValidationMessage(
    val message: String,
    val validationLevel: ValidationLevel = ValidationLevel.BLOCKING,
    val prop65: Boolean = false,
    val redirect: Boolean = true
) : Parcelable, Comparable<CheckoutValidationMessage> {

    /**
     * Ranks by severity. A blocking message scores 0 even if prop65 is set. A non-blocking prop65
     * message scores 1, and any other scores 2. Scores differ by at most 2, so the subtraction
     * cannot overflow.
     */
    override fun compareTo(other: CheckoutValidationMessage): Int {
        val thisSortValue =
            if (validationLevel == ValidationLevel.BLOCKING) 0 else if (prop65) 1 else 2
        val otherSortValue =
            if (other.validationLevel == ValidationLevel.BLOCKING) 0 else if (other.prop65) 1 else 2
        return thisSortValue - otherSortValue
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutValidationMessage> {
            // Reads fields in writeToParcel's order. A null string fails at !!, and an unknown
            // level name makes valueOf throw.
            override fun createFromParcel(parcel: Parcel) = CheckoutValidationMessage(
                parcel.readString()!!,
                ValidationLevel.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CheckoutValidationMessage?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // Writes the enum name so valueOf can restore it.
        dest.writeString(validationLevel.name)
        dest.writeInt(if (prop65) 1 else 0)
        dest.writeInt(if (redirect) 1 else 0)
    }
}
