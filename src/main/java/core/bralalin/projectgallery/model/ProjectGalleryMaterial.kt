/*
 * Holds a named material with an optional link, which it also exposes as the Linkable destination.
 * It converts itself to and from an Android Parcel so that it can travel inside
 * ProjectGalleryModel's parcel.
 */
package core.bralalin.projectgallery.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ProjectGalleryMaterial(
    override val name: String? = null,
    val link: String? = null
) : Parcelable, Linkable {
    override val destination: String? get() = link

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectGalleryMaterial> =
            object : Parcelable.Creator<ProjectGalleryMaterial> {
                override fun createFromParcel(parcel: Parcel): ProjectGalleryMaterial {
                    return ProjectGalleryMaterial(
                        name = parcel.readString(),
                        link = parcel.readString()
                    )
                }
                override fun newArray(size: Int): Array<ProjectGalleryMaterial?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes name and then link, and createFromParcel reads them back in that same order, so the
     * two must always change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(link)
    }
}
