/*
 * Holds a pickup vehicle's id, color and type, serializable through kotlinx and parcelable by
 * hand, so the write order and the read order must match.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class PickUpVehicle(
    val id: String,
    val color: VehicleColor,
    val type: VehicleType,
): Parcelable {

    val displayString: String
        get() = "${color.display} - ${type.display}"

    override fun describeContents(): Int = 0

    /**
     * Writes id first, then hands color and type to their own parcel writers; Creator reads them
     * back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        color.writeToParcel(dest,flags)
        type.writeToParcel(dest,flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickUpVehicle> = Creator()
    }

    class Creator : Parcelable.Creator<PickUpVehicle> {
        /**
         * Throws if the parcel holds a null id, because the constructor needs a non-null string.
         */
        override fun createFromParcel(parcel: Parcel) = PickUpVehicle(
            parcel.readString()!!,
            parcelableCreator<VehicleColor>().createFromParcel(parcel),
            parcelableCreator<VehicleType>().createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<PickUpVehicle?> = arrayOfNulls(size)
    }
}
