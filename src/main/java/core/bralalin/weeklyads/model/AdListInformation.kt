/*
 * Holds one flyer's listing data, decoded from JSON keys mapped by SerialName, and lets it travel
 * between Android components as a Parcelable. Two computed properties turn the raw strings into
 * display text: a normalized name and a reformatted date range. Parcel writing and reading are
 * positional, so writeToParcel and CREATOR must list the fields in the same order as the
 * constructor.
 */
package core.bralalin.weeklyads.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.DateFormatType
import core.utils.convertDateFormat
import core.utils.normalize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AdListInformation(

    val id: String,

    val name: String? = null,

    @SerialName(value = "flyer_run_id")
    val flyerRunId: String,

    @SerialName(value = "external_display_name")
    val externalDisplayName: String? = null,

    @SerialName(value = "first_page_thumbnail_400h_url")
    val thumbnailImageUrl: String? = null,

    @SerialName(value = "valid_from")
    val validFrom: String? = null,

    @SerialName(value = "valid_to")
    val validTo: String? = null,

    @SerialName(value = "flyer_type")
    val flyerType: String? = null,

    @SerialName(value = "flyer_type_id")
    val flyerTypeId: String? = null,

    @SerialName(value = "sfml_url")
    val sfmlUrl: String? = null

) : Parcelable {

    /**
     * Reformats a raw date string from the YYYYMMDD pattern to the MMMMD pattern through
     * convertDateFormat.
     */
    private fun String.getFormattedDate(): String {
        return convertDateFormat(
            DateFormatType.YYYYMMDD,
            DateFormatType.MMMMD
        )
    }

    val displayName: String?
        get() = externalDisplayName?.normalize()

    /**
     * Recomputed on each access, and always joined with " - " between the two converted dates.
     */
    val flyerActiveDateRange: String
        get() {
            val startDate = validFrom?.getFormattedDate()
            val endDate = validTo?.getFormattedDate()
            val dateRange = "$startDate - $endDate"
            return dateRange
        }

    /**
     * Writes all ten fields in constructor order, because createFromParcel reads them back by
     * position with no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(flyerRunId)
            writeString(externalDisplayName)
            writeString(thumbnailImageUrl)
            writeString(validFrom)
            writeString(validTo)
            writeString(flyerType)
            writeString(flyerTypeId)
            writeString(sfmlUrl)
        }
    }

    override fun describeContents(): Int = 0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdListInformation> = object : Parcelable.Creator<AdListInformation> {
            // Reads in exactly the order writeToParcel wrote; id and flyerRunId are asserted
            // non-null with !! because the constructor takes them as non-null Strings.
            override fun createFromParcel(parcel: Parcel): AdListInformation {
                return AdListInformation(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Fills the new array with nulls, which is why its element type is nullable.
            override fun newArray(size: Int): Array<AdListInformation?> =
                arrayOfNulls(size)
        }
    }

}
