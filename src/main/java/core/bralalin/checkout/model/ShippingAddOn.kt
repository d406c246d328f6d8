/*
 * Describes one shipping or handling option with a cost and a selection flag, which can be
 * serialized with kotlinx and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR must keep the same field order.
 */
package core.bralalin.checkout.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.PriceUtilsJvm
import kotlinx.serialization.Serializable

/**
 * Model Objects for Shipping and Handling Options
 */
@Serializable
class ShippingAddOn(
    val type: String,
    val cost: Double = 0.0,
    val title: String? = null,
    val learnMoreText: String? = null,
    val categoryId: String? = null,
    val selected: Boolean = false
) : Parcelable {

    val priceString: String
        get() = PriceUtilsJvm.formatPrice(cost, true, true)

    /**
     * Any cost below one cent counts as free, so 0.004 is free, 0.01 is not, and negative costs
     * are free too.
     */
    fun isFree(): Boolean = (cost < 0.01)

    override fun describeContents(): Int = 0

    /**
     * Parcel reads are positional, so this order must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeDouble(cost)
        dest.writeString(title)
        dest.writeString(learnMoreText)
        dest.writeString(categoryId)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingAddOn> =
            object : Parcelable.Creator<ShippingAddOn> {
                override fun createFromParcel(`in`: Parcel): ShippingAddOn {
                    // A null read in the type slot makes the !! throw, and any nonzero int
                    // restores selected as true.
                    return ShippingAddOn(
                        `in`.readString()!!,
                        `in`.readDouble(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ShippingAddOn?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
