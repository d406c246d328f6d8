/*
 * Carries parked-vehicle details as a serializable data class that can also be passed between
 * Android components as a Parcelable.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public data class ParkedServiceBody(
    public val saveVehicle: Boolean = false,
    public val vehicleColor: String? = null,
    public val vehicleType: String? = null,
    public val spotNumber: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the four fields in the same order createFromParcel reads them, with saveVehicle
     * stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (saveVehicle) 1 else 0)
        dest.writeString(vehicleColor)
        dest.writeString(vehicleType)
        dest.writeString(spotNumber)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ParkedServiceBody> = object : Parcelable.Creator<ParkedServiceBody> {
            // Any nonzero int reads back as true for saveVehicle, and the three strings may come
            // back null.
            override fun createFromParcel(parcel: Parcel): ParkedServiceBody = ParkedServiceBody(
                saveVehicle = parcel.readInt() != 0,
                vehicleColor = parcel.readString(),
                vehicleType = parcel.readString(),
                spotNumber = parcel.readString(),
            )

            override fun newArray(size: Int): Array<ParkedServiceBody?> = arrayOfNulls(size)
        }
    }
}
