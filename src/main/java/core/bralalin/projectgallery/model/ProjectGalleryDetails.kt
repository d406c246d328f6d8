/*
 * Holds one gallery project's details as nullable strings that can be sent either through kotlinx
 * serialization or an Android Parcel. writeToParcel and CREATOR.createFromParcel handle the eleven
 * fields strictly by position, so their order must match the constructor and each other.
 * getFullDescription combines the creator, location and description into a single text that uses
 * HTML breaks.
 */
package core.bralalin.projectgallery.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.isNotEmpty
import kotlinx.serialization.Serializable

@Serializable
class ProjectGalleryDetails(
    val id: String? = null,
    val categoryId: String? = null,
    val title: String? = null,
    val creator: String? = null,
    val startDate: String? = null,
    val completedDate: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: String? = null,
    val description: String? = null,
    val thumbnail: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: createFromParcel reads the strings back in this exact
     * sequence, so adding or reordering a field means changing both places together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(categoryId)
        dest.writeString(title)
        dest.writeString(creator)
        dest.writeString(startDate)
        dest.writeString(completedDate)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(country)
        dest.writeString(description)
        dest.writeString(thumbnail)
    }

    /**
     * Location is added only when creator and both city and state pass isNotEmpty. For example,
     * creator "A", city "X", state "Y" and description "D" give "Project by A - X, Y<br/><br/>D".
     * Without a creator the result is just "D".
     */
    fun getFullDescription(): String? {
        val sb = StringBuilder()
        if (isNotEmpty(creator)) {
            sb.append("Project by $creator")
            if (isNotEmpty(city) && isNotEmpty(state)) {
                sb.append(" - $city, $state")
            }
        }
        if (isNotEmpty(description)) {
            // The break goes in only when some text comes before it, so a description on its own
            // has no leading break.
            if (sb.isNotEmpty()) {
                sb.append("<br/><br/>")
            }
            sb.append(description)
        }
        val s = sb.toString()
        return if (s.isEmpty()) {
            null
        } else {
            s
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectGalleryDetails> = object : Parcelable.Creator<ProjectGalleryDetails> {
            override fun newArray(size: Int): Array<ProjectGalleryDetails?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): ProjectGalleryDetails {
                // Positional arguments read the strings in the order writeToParcel wrote them.
                return ProjectGalleryDetails(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
        }
    }
}
