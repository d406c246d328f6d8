/*
 * Bundles a total rebate amount with its list of SearchRebate entries for parcel transfer. The
 * list is written as a count followed by each entry's own parcel layout, and reading rebuilds it
 * in the same order.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class SearchRebateDisplay(val totalRebateAmount: Double = 0.0,
                          val rebateDetails: List<SearchRebate> = emptyList()) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) { with(dest) {
        writeDouble(totalRebateAmount)
        // This count tells createFromParcel how many entries follow, so an empty list writes 0 and
        // reads back as empty.
        writeInt(rebateDetails.size)
        rebateDetails.forEach { it.writeToParcel(dest, flags) }
    } }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SearchRebateDisplay> = object: Parcelable.Creator<SearchRebateDisplay> {
            override fun createFromParcel(parcel: Parcel): SearchRebateDisplay {
                val totalRebateAmount = parcel.readDouble()
                val size = parcel.readInt()
                val rebateDetails = ArrayList<SearchRebate>(size)
                // Each entry is decoded by SearchRebate's CREATOR, relying on the layout its
                // writeToParcel produced.
                repeat(size) { rebateDetails.add(SearchRebate.CREATOR.createFromParcel(parcel)) }

                return SearchRebateDisplay(totalRebateAmount, rebateDetails)
                      }

            override fun newArray(size: Int) = arrayOfNulls<SearchRebateDisplay>(size)
        }
    }
}
