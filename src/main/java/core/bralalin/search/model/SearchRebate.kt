/*
 * Holds one search-result rebate and derives its display strings from the stored fields. It
 * crosses Android components as a Parcelable, so writeToParcel and CREATOR must handle the fields
 * in the same order.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SearchRebate(val description: String? = null,
                        val quantityLimit: Int = 0,
                        val bralalinSpecialRebate: Boolean = false,
                        val validAmountRebate: Boolean = false,
                        val rebateValue: Double = 0.0) : Parcelable {

    /**
     * Null when quantityLimit is zero or negative; a limit of 3 gives "(Limit 3)".
     */
    val limitText: String? get() = if (quantityLimit > 0) "(Limit $quantityLimit)" else null
    /**
     * validAmountRebate takes precedence over bralalinSpecialRebate. In the special case
     * quantityLimit is shown as a percentage, so 15 gives "15% REBATE*".
     */
    val rebatePrefixText: String get() = if (validAmountRebate) "$description Mail-In Rebate*" else if (bralalinSpecialRebate) quantityLimit.toString() + "% REBATE*" else "Mail-In Rebate*"

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in exactly
     * this sequence, so reordering either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) { with(dest) {
        writeString(description)
        writeInt(quantityLimit)
        // Booleans are stored as 1 or 0 ints, and any nonzero int read back counts as true.
        writeInt(if (bralalinSpecialRebate) 1 else 0)
        writeInt(if (validAmountRebate) 1 else 0)
        writeDouble(rebateValue)
    } }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SearchRebate> = object: Parcelable.Creator<SearchRebate> {
            override fun createFromParcel(source: Parcel) = SearchRebate(source.readString(), source.readInt(), source.readInt() != 0, source.readInt() != 0, source.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<SearchRebate>(size)
        }
    }
}
