/*
 * Holds an optional search banner id and its position, which defaults to 1. It is serializable and
 * also Parcelable through a hand-written CREATOR.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class SearchContent(
    val searchBannerId: String? = null,
    val searchBannerPosition: Int = 1
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchBannerId)
        parcel.writeInt(searchBannerPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SearchContent> {
        override fun createFromParcel(parcel: Parcel): SearchContent {
            // Reads the fields in the same order writeToParcel writes them, string first and then
            // int. Changing one order without the other would misread the parcel.
            return SearchContent(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SearchContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchContent> = Creator()
    }
}
