/*
 * Models a selectable delivery option with its unit price, chosen values and included services,
 * and it is both serializable and Parcelable. Identity rests on label alone, so collections treat
 * options with the same label as one, whatever their price, lists or selection state. The selected
 * flag is mutable and can change without affecting equality or hashing.
 */
package core.bralalin.checkout.modelv2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable

class DeliveryOptionV2(
    val label: String? = null,
    val unitPrice: Double = 0.0,
    var selected: Boolean = false,
    val selections: List<String> = emptyList(),
    val includedDeliveryServices: List<String> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Options are considered equal when their labels match.
    override fun equals(other: Any?): Boolean {
        if (other is DeliveryOptionV2 && label == other.label) {
            return true
        }
        return false
    }

    /**
     * Hashes only label so that it agrees with equals; two options with null labels are equal and
     * both hash to 0.
     */
    override fun hashCode(): Int {
        return label?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeDouble(unitPrice)
        // The selected flag travels as 1 or 0, and createFromParcel turns any nonzero int back
        // into true.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeStringList(selections)
        dest.writeStringList(includedDeliveryServices)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryOptionV2> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryOptionV2> {
        override fun createFromParcel(parcel: Parcel): DeliveryOptionV2 {
            val label = parcel.readString()
            val unitPrice = parcel.readDouble()
            val selected = parcel.readInt() != 0
            // writeToParcel always writes both lists from non-null properties, so these reads are
            // asserted non-null.
            val selections = parcel.createStringArrayList()!!
            val includedDeliveryServices = parcel.createStringArrayList()!!
            return DeliveryOptionV2(
                label = label,
                unitPrice = unitPrice,
                selected = selected,
                selections = selections,
                includedDeliveryServices = includedDeliveryServices,
            )
        }

        override fun newArray(size: Int): Array<DeliveryOptionV2?> {
            return arrayOfNulls(size)
        }
    }
}
