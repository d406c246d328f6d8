/*
 * Holds financing text, an image path and a link; it is serializable through kotlinx and
 * parcelable by hand. The full properties pass the stored values through resolveMediaUrl and
 * resolveEnvironmentUrl on every read, and give null when the stored value is null.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.networking.resolveMediaUrl
import kotlinx.serialization.Serializable

@Serializable
data class FinancingInfoDTO(
    val description: String? = null,
    val imagePath: String? = null,
    val learnMoreLink: String? = null,
) : Parcelable {

    val fullImagePath: String?
        get() = imagePath?.resolveMediaUrl()

    val fullLearnMoreLink: String?
        get() = learnMoreLink?.resolveEnvironmentUrl()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three strings in declaration order, and createFromParcel reads them back in that
     * same order, so any added or reordered field must change both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(imagePath)
        dest.writeString(learnMoreLink)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FinancingInfoDTO> {
            override fun createFromParcel(parcel: Parcel) = FinancingInfoDTO(
                description = parcel.readString(),
                imagePath = parcel.readString(),
                learnMoreLink = parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<FinancingInfoDTO>(size)
        }
    }
}
