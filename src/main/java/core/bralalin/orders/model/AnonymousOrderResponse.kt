/*
 * Holds the result of looking up an order without signing in, and writes it to an Android Parcel
 * by hand. writeToParcel and Creator.createFromParcel must use the same field order: the status
 * name, emailRegistered as an int, a presence flag, then the nested order's own fields.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
class AnonymousOrderResponse
(
        val status: AnonymousOrderStatus = AnonymousOrderStatus.INVALID,
        val emailRegistered: Boolean = false,
        val orderDetailDTO: AccountOrderResponse? = null
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.apply {
            // The status is stored by enum name, so valueOf on read throws if that name no longer
            // matches a constant.
            writeString(status.name)
            writeInt(if (emailRegistered) 1 else 0)
            orderDetailDTO.apply {
                // Inside apply, this is orderDetailDTO. A 0 or 1 flag goes first so the reader
                // knows whether to call AccountOrderResponse's creator.
                if (this == null) writeInt(0)
                else
                {
                    writeInt(1)
                    // The nested order writes straight into the same parcel, so its fields follow
                    // the flag with no length prefix.
                    this.writeToParcel(dest, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<AnonymousOrderResponse> {
        /**
         * The !! throws if the status string was written as null.
         */
        override fun createFromParcel(dest: Parcel): AnonymousOrderResponse = AnonymousOrderResponse (
                status = AnonymousOrderStatus.valueOf(dest.readString()!!),
                emailRegistered = dest.readInt() != 0,
                orderDetailDTO =
                if (dest.readInt() == 0) null
                else parcelableCreator<AccountOrderResponse>().createFromParcel(dest)
        )

        override fun newArray(size: Int): Array<AnonymousOrderResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnonymousOrderResponse> = Creator()
    }
}
