/*
 * Holds a category of starter lists that kotlinx.serialization can serialize and Android can pass
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: id, name, active, then the list of names, or the values will be read into the wrong
 * fields.
 */
package core.bralalin.list.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class StarterListCategory(
    val id: String,
    val name: String? = null,
    val active: Boolean = true,
    val starterListNames: List<String> = emptyList()) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // active is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (active) 1 else 0)
        dest.writeStringList(starterListNames)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StarterListCategory> {
            override fun createFromParcel(source: Parcel): StarterListCategory {
                return StarterListCategory(
                    source.readString()!!,
                    source.readString(),
                    source.readInt() != 0,
                    source.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<StarterListCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
