/*
 * Carries one order's status snapshot, meeting the OrderStatus contract plus an extra validation
 * string, and can be passed between Android components by Parcel or serialized with
 * kotlinx.serialization. writeToParcel and CREATOR must handle the six fields in the same order.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
class SocDetail(
    override val orderNumber: String,
    override val status: String? = null,
    override val statusCode: Int = 0,
    override val progressPercent: Int = 0,
    override val estimationDate: String? = null,
    val validation: String? = null
) : Parcelable, OrderStatus {

    override fun describeContents() = 0

    /**
     * The order of fields here is the Parcel layout that createFromParcel reads back, so change
     * the two together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNumber)
        dest.writeString(status)
        dest.writeInt(statusCode)
        dest.writeInt(progressPercent)
        dest.writeString(estimationDate)
        dest.writeString(validation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocDetail> = object : Parcelable.Creator<SocDetail> {
            // orderNumber is asserted non-null because the constructor requires it, so a null read
            // throws.
            override fun createFromParcel(parcel: Parcel) = SocDetail(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<SocDetail?> = arrayOfNulls(size)
        }
    }
}
