/*
 * Models a delivery method that kotlinx serialization can decode and that Android can pass between
 * components as a Parcelable. Fields go into a parcel in writeToParcel and come back in the same
 * order through Creator, so the two sides must change together.
 */
package core.bralalin.checkout.modelv2

import android.os.Parcel
import android.os.Parcelable
import core.utils.formatPrice
import kotlinx.serialization.Serializable

@Serializable
class DeliveryMethod(
    val id: String,
    val price: Double = 0.0,
    val description: String? = null,
    val estimateDescription: String? = null
) : Parcelable {
    /**
     * A price above zero is shown formatted after the description and " - "; a price of zero or
     * any negative price shows FREE instead.
     */
    fun getDescriptionAndPrice(): String {
        return description + " - " + if (price > 0.0)
            price.formatPrice(true, true) else "FREE"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeDouble(price)
        dest.writeString(description)
        dest.writeString(estimateDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryMethod> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryMethod> {
        override fun createFromParcel(parcel: Parcel): DeliveryMethod {
            // id is non-null in the constructor, so this read is asserted; a parcel written by
            // writeToParcel always carries a non-null id here.
            val id = parcel.readString()!!
            val price = parcel.readDouble()
            val description = parcel.readString()
            val estimateDescription = parcel.readString()
            return DeliveryMethod(
                id = id,
                price = price,
                description = description,
                estimateDescription = estimateDescription,
            )
        }

        override fun newArray(size: Int): Array<DeliveryMethod?> {
            return arrayOfNulls(size)
        }
    }
}
