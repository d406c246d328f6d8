/*
 * Holds one bargain listing for a store, serializable with kotlinx and also written to Android
 * parcels by hand. Its getters turn raw fields into display text and build image and PDF links
 * from the properties map. Image links combine mediaPath, a size folder and the file name. PDF
 * links use bargainItemId instead. Two items are equal when their bargainItemId matches, whatever
 * their other fields.
 */
package core.bralalin.rayslist.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.networking.resolveMediaUrl
import core.bralalin.products.model.getUnitOfMeasure
import core.utils.formatPrice
import core.utils.joinNonBlankLines
import core.utils.unescapeHtml
import kotlinx.serialization.Serializable

@Serializable
class BargainItem(
    val bargainItemId: String,
    val storeId: String,
    val modelNumber: String? = null,
    val title: String,
    val description: String? = null,
    val bullets: List<String> = emptyList(),
    val color: String? = null,
    val sku: String? = null,
    val relatedSku: String? = null,
    val qty: Double = 1.0,
    val unitOfMeasure: String? = null,
    val originalPrice: Double? = null,
    val sellingPrice: Double? = null,
    val pogLocation: String? = null,
    val listingCreatedBy: String? = null,
    val departmentCreatedFrom: String? = null,
    val dateAdded: String? = null,
    val properties: Map<String, String> = emptyMap(),
    val mediaPath: String? = null
) : Parcelable {
    /**
     * Get image urls from the media path and image names
     */
    fun getImages(
        size: Size
    ): List<String> {
        // Only keys starting with "image" are kept, sorted as plain strings, so "image10" comes
        // before "image2". Each value is a file name that is turned into a full URL.
        return properties.filter { it.value is String }
            .filter { it.key.startsWith("image") }
            .entries
            .sortedBy { entry -> entry.key }
            .map { resolveMediaUrl(getImageUrl(it.value, size)) }
    }

    // Helper function for image URLs
    private fun getImageUrl(imageName: String,
                            size: Size
    ): String {
        val sizePath = size.name.lowercase()
        // For example, mediaPath "/m", size MEDIUM and name "a.jpg" give "/m/medium/a.jpg".
        return "$mediaPath/$sizePath/$imageName"
    }
    /**
     * Get product specifications documents if any
     * @return List of Pair<String, String> -> (label -> document url)
     */
    val pdfs: List<Pair<String, String>>
        /**
         * Takes every key containing "pdf", in the map's iteration order. Labels are numbered from
         * 0, so the first one is "Product Specifications Document 0". The link is built from
         * bargainItemId and the property value, not from mediaPath.
         */
        get ()= properties.filter { it.value is String }
            .filter { it.key.contains("pdf")  }
            .entries
            .mapIndexed { index, entry ->
                // (label -> media path to the endpoint)
                "Product Specifications Document $index" to
                        resolveMediaUrl( "/bargainitem/${this.bargainItemId}/pdf/${entry.value}")
            }

    /**
     * Null when the joined bullets come back null or as an empty string.
     */
    val displayBullets : String?
        get() = joinNonBlankLines(bullets)?.takeIf { it.isNotEmpty() }

    val formattedDescription : String?
        get() = description?.unescapeHtml()

    val formattedTitle : String
        get() = title.unescapeHtml()

    val formattedOriginalPrice : String?
        get() =  originalPrice?.formatPrice(true, true)

    val formattedSellingPrice : String?
        get() =  sellingPrice?.formatPrice(true, true)

    /**
     * The lookup gets the lowercased unit, or null. The check against "other" uses the raw value,
     * so only an exact "other" gives null.
     */
    val formattedUnitOfMeasure : String?
        get() =  getUnitOfMeasure(unitOfMeasure?.lowercase()).takeIf { unitOfMeasure != "other" }

    /**
     * Only the ID is compared, so copies with different prices or properties count as equal.
     * hashCode uses the same ID to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is BargainItem && bargainItemId == other.bargainItemId
    }

    override fun hashCode(): Int {
        return bargainItemId.hashCode()
    }

    enum class Size {
        LARGE,
        MEDIUM,
        SMALL
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel field by field. A change on one side alone
     * shifts every later read.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(bargainItemId)
        dest.writeString(storeId)
        dest.writeString(modelNumber)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeStringList(bullets)
        dest.writeString(color)
        dest.writeString(sku)
        dest.writeString(relatedSku)
        dest.writeDouble(qty)
        dest.writeString(unitOfMeasure)
        // A nullable Double is written as a flag, then the value if present. Null writes just 0,
        // and 9.99 writes 1 followed by 9.99.
        when(originalPrice){
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(originalPrice)
            }
        }
        when(sellingPrice){
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(sellingPrice)
            }
        }
        dest.writeString(pogLocation)
        dest.writeString(listingCreatedBy)
        dest.writeString(departmentCreatedFrom)
        dest.writeString(dateAdded)
        // The entry count comes first so the reader knows how many key/value pairs follow.
        dest.writeInt(properties.size)
        properties.forEach { entry ->
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
        dest.writeString(mediaPath)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BargainItem> {
            override fun createFromParcel(parcel: Parcel) : BargainItem {
                // The `!!` reads match the non-null constructor parameters. A parcel written in a
                // different order fails here or reads values into the wrong fields.
                return BargainItem(
                    bargainItemId = parcel.readString()!!,
                    storeId = parcel.readString()!!,
                    modelNumber = parcel.readString(),
                    title = parcel.readString()!!,
                    description = parcel.readString(),
                    bullets = parcel.createStringArrayList()!!,
                    color = parcel.readString(),
                    sku = parcel.readString(),
                    relatedSku = parcel.readString(),
                    qty = parcel.readDouble(),
                    unitOfMeasure = parcel.readString(),
                    originalPrice = parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
                    sellingPrice = parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
                    pogLocation = parcel.readString(),
                    listingCreatedBy = parcel.readString(),
                    departmentCreatedFrom = parcel.readString(),
                    dateAdded = parcel.readString(),
                    properties = buildMap {
                        repeat(parcel.readInt()){
                            // Keys and values are read in pairs, once for each entry counted by
                            // the writer.
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    },
                    mediaPath = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BargainItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
