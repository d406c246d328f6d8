package core.bralalin.projectgallery.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The guest who submits a project, from the contact form; handed to the project form as the
 * "contact" extra and sent with the project.
 */
@Serializable
class ProjectGalleryContact(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val stateCode: String? = null,
    val countryCode: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in constructor order; createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(zipCode)
        dest.writeString(city)
        dest.writeString(stateCode)
        dest.writeString(countryCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectGalleryContact> =
            object : Parcelable.Creator<ProjectGalleryContact> {
                override fun createFromParcel(parcel: Parcel): ProjectGalleryContact =
                    ProjectGalleryContact(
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

                override fun newArray(size: Int): Array<ProjectGalleryContact?> = arrayOfNulls(size)
            }
    }
}
