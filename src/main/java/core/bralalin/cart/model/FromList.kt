/*
 * Serializable and hand-written Parcelable reference to a source list; writeToParcel and Creator
 * must read and write the three fields in the same order.
 */
package core.bralalin.cart.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class FromList(val listId: String, val listType: ListType, val registryGuestAccountId: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(listId)
        // The enum is sent by name, so the reader's valueOf throws on any unknown name.
        dest.writeString(listType.name)
        dest.writeString(registryGuestAccountId)
    }

    class Creator : Parcelable.Creator<FromList> {
        override fun createFromParcel(parcel: Parcel): FromList {
            // Reads back in write order; the two !! throw on a null listId or type name, while the
            // guest id stays nullable.
            return FromList(parcel.readString()!!, ListType.valueOf(parcel.readString()!!), parcel.readString())
        }

        override fun newArray(size: Int): Array<FromList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromList> = Creator()
    }
}
