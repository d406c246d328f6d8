/*
 * ReceiptStore holds a receipt's store details, exposes them through IStoreInfo, and flattens them
 * into an Android Parcel. writeToParcel writes seven strings in a fixed order, and CREATOR reads
 * them back in that same order, so both lists must change together.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.store.model.IStoreInfo
import kotlinx.serialization.Serializable

/**
 * Store info attached to a receipt.
 */
@Serializable
class ReceiptStore(
    val number: String,
    override val name: String = "",
    val abbr: String? = null,
    val address: String? = null,
    override val city: String? = null,
    override val state: String? = null,
    override val zip: String? = null,
) : Parcelable, IStoreInfo {

    /**
     * Nullable fields are written as they are, and the reader gets those nulls back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(name)
        dest.writeString(abbr)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zip)
    }

    override fun describeContents(): Int = 0

    /**
     * These map the IStoreInfo names onto the fields number and address.
     */
    override val storeNumber: String get() = number
    override val streetAddress: String? get() = address

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptStore> = object : Parcelable.Creator<ReceiptStore> {
            // A null in the first or second slot makes the !! throw NullPointerException.
            override fun createFromParcel(parcel: Parcel): ReceiptStore = ReceiptStore(
                number = parcel.readString()!!,
                name = parcel.readString()!!,
                abbr = parcel.readString(),
                address = parcel.readString(),
                city = parcel.readString(),
                state = parcel.readString(),
                zip = parcel.readString(),
            )

            override fun newArray(size: Int): Array<ReceiptStore?> = arrayOfNulls(size)
        }
    }
}
