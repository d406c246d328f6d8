/*
 * Carries a URL and a map of string pairs across Android Parcels. writeToParcel writes the URL,
 * the entry count, then each key and its value in turn; the Creator must read them back in exactly
 * that order, rebuilding the map with insertion order kept.
 */
package core.bralalin.wallet.model

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

class DesignItNavigation(val url: String, val postMap: Map<String, String>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DesignItNavigation> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        postMap.apply {
            // The count comes first so the reader knows how many key/value pairs follow.
            dest.writeInt(size)
            for (entry in entries) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
    }

    class Creator : Parcelable.Creator<DesignItNavigation> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DesignItNavigation {
            val url = parcel.readString()
            val readInt = parcel.readInt()
            val map = LinkedHashMap<String?, String?>(readInt)
            repeat(readInt) {
                map[parcel.readString()] = parcel.readString()
            }
            // Throws NullPointerException if the parcel's first string was null.
            return DesignItNavigation(url!!, map as Map<String, String>)
        }

        override fun newArray(size: Int): Array<DesignItNavigation?> {
            return arrayOfNulls(size)
        }
    }
}
