/*
 * Models one weekly-ad flyer item, decoded by kotlinx.serialization from snake_case JSON keys and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * move the same fifteen values in one fixed order, so any field change must be made in both. Two
 * computed properties derive display and lookup values: a spaced price line from the three price
 * texts, and a product identifier taken from the web URL.
 */
package core.bralalin.weeklyads.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.search.UrlId
import core.bralalin.search.parseFacetsFromString
import core.utils.formatPrice
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding fails when the JSON lacks an "id" key.
 */
@Serializable
class Flyer(

    @SerialName("flyer_id")
    val flyerId: String? = null,

    @SerialName("image_url")
    val largeImageUrl: String? = null,

    @SerialName("item_web_url")
    val webUrl: String? = null,

    @SerialName("pre_price_text")
    val prePriceText: String? = null,

    @SerialName("price_text")
    val priceText: String? = null,

    @SerialName("post_price_text")
    val postPriceText: String? = null,

    @SerialName("item_type")
    val itemType: Int = 0,

    @SerialName("video_type")
    val videoType: Int = 0,

    @SerialName("video_url")
    val videoUrl: String? = null,

    val name: String? = null,

    val left: Float = 0f,

    val top: Float = 0f,

    val height: Float = 0f,

    val width: Float = 0f,

    @SerialName("id")
    val id: String

) : Parcelable {

    // Parcelable

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    /**
     * Order here is the contract that createFromParcel reads back; reordering or adding a field on
     * one side only shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flyerId)
        dest.writeString(largeImageUrl)
        dest.writeString(webUrl)
        dest.writeString(prePriceText)
        dest.writeString(priceText)
        dest.writeString(postPriceText)
        dest.writeInt(itemType)
        dest.writeInt(videoType)
        dest.writeString(videoUrl)
        dest.writeString(name)
        dest.writeFloat(left)
        dest.writeFloat(top)
        dest.writeFloat(height)
        dest.writeFloat(width)
        dest.writeString(id)
    }

    val formatedPriceDescription: String
        get() {
            // The literal text "null" is blanked, and the three parts are always joined by single
            // spaces, so a blank part still leaves its separator.
            val p1 = if ("null" == priceText) "" else   priceText?.formatPrice()
            return (if ("null" == prePriceText) "" else prePriceText) + " " +
                   p1 + " " +
                  (if ("null" == postPriceText) "" else postPriceText)

        }

    // Falls back to the first seven-digit number in the parsed query, hyphens removed.
    val productIdentifier: String?
        get() {
            val webUrl = webUrl ?: return null
            // Extractors are tried in order M, then P, then the query fallback; for example, the
            // query "12-34-567" becomes "1234567" and matches.
            return UrlId.M.extractId(webUrl)
                ?: UrlId.P.extractId(webUrl)
                ?: (parseFacetsFromString(webUrl).query?.let {
                    "[0-9]{7}".toRegex()
                        .findAll(it.replace("-", ""))
                        .map { matchResult -> matchResult.value }
                        .firstOrNull()
                }
                )
        }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Flyer> = object : Parcelable.Creator<Flyer> {
            override fun createFromParcel(parcel: Parcel): Flyer {
                // Arguments are read positionally in write order; the final non-null assertion
                // throws if the id string came back null.
                return Flyer(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readString()!!,
                )
            }

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<Flyer?> {
                return arrayOfNulls(size)
            }
        }
    }

}
