/*
 * Describes one image or content entry of a gallery project and can be sent through kotlinx
 * serialization or an Android Parcel. The Parcel format stores the nullable displayOrder as a
 * presence flag followed by its value. CREATOR reads the fields back in the same order they were
 * written.
 */
package core.bralalin.projectgallery.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ProjectGalleryImage(
    var projectId: String = "0",
    val name: String? = null,
    val displayType: String? = null,
    val displayOrder: Int? = null,
    val imagePath: String? = null,
    val content: String? = null
) : Parcelable {

    /**
     * Convenience form that takes a non-null displayOrder and sets displayType and imagePath to
     * empty strings rather than null.
     */
    constructor(projectId: String,
                name: String?,
                displayOrder: Int,
                content: String?) : this(
        projectId,
        name,
        "",
        displayOrder,
        "",
        content
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(projectId)
        dest.writeString(name)
        dest.writeString(displayType)
        // A flag of 0 means null. A flag of 1 is followed by the value: displayOrder 3 writes 1,
        // 3, and null writes only 0.
        if (displayOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(displayOrder)
        }
        dest.writeString(imagePath)
        dest.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectGalleryImage> = object : Parcelable.Creator<ProjectGalleryImage> {
            override fun createFromParcel(parcel: Parcel): ProjectGalleryImage {
                return ProjectGalleryImage(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProjectGalleryImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
