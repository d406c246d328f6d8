/*
 * Describes one tender on an order: its type, amount, card details and job name. It is Parcelable
 * for Android and serializable with kotlinx.serialization. writeToParcel and CREATOR handle the
 * seven fields in one shared order.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.formatPrice
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
class Tender(
    val tenderType: String? = null,
    val tenderAmount: Double = 0.toDouble(),
    val creditType: String? = null,
    val tokenId: String? = null,
    val lastFourOfCard: String? = null,
    val cardTypeCode: String? = null,
    val jobName: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * This is the Parcel layout, and createFromParcel reads these seven values back in this same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tenderType)
        dest.writeDouble(tenderAmount)
        dest.writeString(creditType)
        dest.writeString(tokenId)
        dest.writeString(lastFourOfCard)
        dest.writeString(cardTypeCode)
        dest.writeString(jobName)
    }

    /**
     * Recomputed from tenderAmount on every read through formatPrice with both flags true. It has
     * no backing field, so it is neither parcelled nor serialized.
     */
    val formattedTenderAmount: String
        get() = tenderAmount.formatPrice(true, true)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tender> = object : Parcelable.Creator<Tender> {
            override fun createFromParcel(parcel: Parcel) = Tender(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Tender?> = arrayOfNulls(size)
        }
    }
}
