/*
 * Holds a payment card's type and masked number for an order, serializable and Parcelable.
 * displayString joins the two with a space. The parcel holds cardType then maskedNumber, and
 * Creator reads them back in that order.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class AccountOrderCard(
    val cardType: String,
    val maskedNumber: String,
) : Parcelable {

    val displayString: String
        get() = "$cardType $maskedNumber"


    override fun describeContents(): Int =
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardType)
        dest.writeString(maskedNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountOrderCard> = Creator()
    }

    class Creator : Parcelable.Creator<AccountOrderCard> {

        /**
         * Both fields are non-null, so writeToParcel never writes a null string and the !! reads
         * hold for its output.
         */
        override fun createFromParcel(parcel: Parcel): AccountOrderCard =
            AccountOrderCard(
                cardType = parcel.readString()!!,
                maskedNumber = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<AccountOrderCard?> =
            arrayOfNulls(size)
    }
}
