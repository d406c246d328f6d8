/*
 * Holds a delivery add-on choice with type, price, optional title and selected flag, usable with
 * kotlinx serialization or an Android Parcel. CREATOR must read fields in exactly the order
 * writeToParcel writes them.
 */
package core.bralalin.checkout.modelv2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Suppress("KotlinNoDataClass")
@Serializable
class DeliveryAddOn(
    val type: String,
    val price: Double = 0.0,
    val title: String? = null,
    val selected: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryAddOn> {
            override fun createFromParcel(parcel: Parcel) = DeliveryAddOn(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<DeliveryAddOn?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeDouble(price)
        dest.writeString(title)
        // Stored as 1 or 0; any non-zero int reads back as true.
        dest.writeInt(if (selected) 1 else 0)
    }
}
