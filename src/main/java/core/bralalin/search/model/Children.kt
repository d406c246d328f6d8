/*
 * Names a child category by an optional name, a description and an id. Instances sort by
 * description ignoring case, and they parcel their three fields in the order Creator reads them.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class Children(
    val name: String? = null,
    val description: String = "",
    val categoryid: String
) : Comparable<Children>, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Children> = Creator()
    }

    class Creator : Parcelable.Creator<Children> {
        override fun createFromParcel(parcel: Parcel): Children {
            return Children(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Children?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Orders by description only, so "apple" sorts before "Banana"; name and id play no part.
     */
    override fun compareTo(other: Children): Int = description.compareTo(other.description, ignoreCase = true)
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(description)
            writeString(categoryid)
        }
    }
}
