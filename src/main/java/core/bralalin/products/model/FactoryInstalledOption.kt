/*
 * Models a factory-installed option as a Variation that kotlinx.serialization can serialize and
 * that Android components can pass as a Parcelable. Derived properties turn the stored relative
 * URL into an environment-resolved product link and the numeric price into display text.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, because Parcel values
 * are read back only by position.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.networking.resolveEnvironmentUrl
import core.utils.formatPrice
import kotlinx.serialization.Serializable

@Serializable
class FactoryInstalledOption(override val itemId: String,
                             override val sku: String? = null,
                             val modelNumber: String? = null,
                             override val title: String? = null,
                             override val variationName: String? = null,
                             override val image: String? = null,
                             val fullUrl: String? = null,
                             val price: Double,
                             val rebateDisplay: RebateDisplay? = null,
                             val compositeModelNumber: String?) : Parcelable, Variation {

    override val productUrl: String?
        get() = fullUrl?.resolveEnvironmentUrl()

    /**
     * Fixed to false for every instance, whatever its field values.
     */
    override val orderable: Boolean
        get() = false

    val formattedPrice: String
        get() = price.formatPrice(true, true)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(sku)
        dest.writeString(modelNumber)
        dest.writeString(title)
        dest.writeString(variationName)
        dest.writeString(image)
        dest.writeString(fullUrl)
        // The price goes after the seven strings, so createFromParcel calls readDouble at exactly
        // this position.
        dest.writeDouble(price)
        // Presence flag, followed by the rebate itself when there is one
        if (rebateDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rebateDisplay.writeToParcel(dest, flags)
        }
        dest.writeString(compositeModelNumber)
    }

    companion object {
        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<FactoryInstalledOption> = object : Parcelable.Creator<FactoryInstalledOption> {
            // itemId comes back with !! because writeToParcel always writes the non-null itemId
            // first. The rebate argument reads the presence int, and only on a nonzero value does
            // RebateDisplay parse its own fields. compositeModelNumber is read last, matching the
            // write order.
            override fun createFromParcel(parcel: Parcel) = FactoryInstalledOption(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readDouble(), if (parcel.readInt() == 0) null else RebateDisplay.CREATOR.createFromParcel(parcel), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<FactoryInstalledOption>(size)
        }
    }
}
