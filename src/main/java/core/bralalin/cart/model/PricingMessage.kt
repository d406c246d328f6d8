/*
 * Holds a pricing message split into begin, price and end text sections, an image path and two
 * flags, and can be built by kotlinx serialization or moved between Android components as a
 * Parcelable. fullMessage and imageUrl are computed on each read rather than stored. writeToParcel
 * and the nested Creator must handle the fields in the same order. CREATOR is the static field the
 * Parcelable mechanism uses to rebuild instances.
 */
package core.bralalin.cart.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.networking.resolveMediaUrl
import core.utils.isNotEmpty
import kotlinx.serialization.Serializable

@Serializable
class PricingMessage(
    val beginSection: String? = null,
    val priceSection: String? = null,
    val endSection: String? = null,
    val rebateIncludedInPrice: Boolean = false,
    val fullImagePath: String? = null,
    val volumePricingAvailable: Boolean = false,
) : Parcelable {

    val fullMessage: String
        get() = buildString {
            if (beginSection.isNotEmpty()) {
                append(beginSection)
            }
            if (priceSection.isNotEmpty()) {
                append(priceSection)
            }
            if (endSection.isNotEmpty()) {
                append(endSection)
            }
        }

    val imageUrl: String?
        get() = fullImagePath?.resolveMediaUrl()

    override fun describeContents(): Int = 0

    // Only the message sections and the rebate flag take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PricingMessage) return false

        if (beginSection != other.beginSection) return false
        if (priceSection != other.priceSection) return false
        if (endSection != other.endSection) return false
        if (rebateIncludedInPrice != other.rebateIncludedInPrice) return false

        return true
    }

    /**
     * Combines the same four fields as equals with a multiplier of 31, so equal messages hash
     * equally; a null section contributes 0.
     */
    override fun hashCode(): Int {
        var result = beginSection?.hashCode() ?: 0
        result = 31 * result + (priceSection?.hashCode() ?: 0)
        result = 31 * result + (endSection?.hashCode() ?: 0)
        result = 31 * result + rebateIncludedInPrice.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel, or fields come back
        // swapped.
        dest.writeString(beginSection)
        dest.writeString(priceSection)
        dest.writeString(endSection)
        // Booleans are written as the ints 1 or 0.
        dest.writeInt(if (rebateIncludedInPrice) 1 else 0)
        dest.writeString(fullImagePath)
        dest.writeInt(if (volumePricingAvailable) 1 else 0)
    }

    class Creator : Parcelable.Creator<PricingMessage> {

        override fun createFromParcel(source: Parcel): PricingMessage {
            return PricingMessage(
                beginSection = source.readString(),
                priceSection = source.readString(),
                endSection = source.readString(),
                rebateIncludedInPrice = source.readInt() != 0,
                fullImagePath = source.readString(),
                volumePricingAvailable = source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PricingMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricingMessage> = Creator()
    }
}
