/*
 * Holds optional promotion text and an image, serializable through kotlinx.serialization and
 * passable between Android components as a Parcelable.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class Promotion(
    val title: String? = null,
    val limitText: String? = null,
    val image: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the three fields in declaration order. createFromParcel must read them back in this
     * same order, because a Parcel stores no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(limitText)
        dest.writeString(image)
    }

    class Creator : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion =
            Promotion(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Promotion?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Promotion> = Creator()
    }
}
