/*
 * Holds one starter-list entry with a display order and an optional link, and can be serialized or
 * passed as a Parcelable. writeToParcel and createFromParcel must keep the same field order: id,
 * name, displayOrder, link.
 */
package core.bralalin.list.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class StarterListItem(
    val id: String,
    val name: String? = null,
    val displayOrder: Int = 0,
    val link: String? = null,
    ) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(displayOrder)
        dest.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StarterListItem> {
            override fun createFromParcel(source: Parcel): StarterListItem {
                // id is written from a non-null field, so its read uses !!, while name and link
                // may come back as null.
                return StarterListItem(
                    source.readString()!!,
                    source.readString(),
                    source.readInt(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<StarterListItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
