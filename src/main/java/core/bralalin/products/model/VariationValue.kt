/*
 * Holds one selectable value of a product variation, exposing its name and link through the
 * Variation properties and resolving the link with resolveEnvironmentUrl. The nine constructor
 * fields are written to a Parcel in a fixed order, and the nested Creator reads them back in that
 * same order, so both must change together.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.networking.resolveEnvironmentUrl
import kotlinx.serialization.Serializable

/**
 * Represents a specific selectable value for a product variation.
 */
@Serializable
class VariationValue(
    override val itemId: String,
    val name: String? = null,
    val fullUrl: String? = null,
    override val orderable: Boolean = false,
    override val image: String? = null,
    val defaulted: Boolean = false,
    val variationHelpCategoryId: String? = null,
    val categories: List<String> = emptyList(),
    override val sku: String? = null
) : Parcelable, Variation {

    override val variationName: String?
        get() = name

    /**
     * Null when fullUrl is null; otherwise it is resolved again on every access.
     */
    override val productUrl: String?
        get() = fullUrl?.let { resolveEnvironmentUrl(it) }

    override val title: String?
        get() = name

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(itemId)
        writeString(name)
        writeString(fullUrl)
        // Booleans travel as ints, and reading treats any nonzero value as true.
        writeInt(if (orderable) 1 else 0)
        writeString(image)
        writeInt(if (defaulted) 1 else 0)
        writeString(variationHelpCategoryId)
        writeStringList(categories)
        writeString(sku)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField makes CREATOR a static field, which the Parcelable contract requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VariationValue> = Creator()
    }

    class Creator : Parcelable.Creator<VariationValue> {
        /**
         * The not-null assertions make reading throw if itemId or categories come back null.
         */
        override fun createFromParcel(parcel: Parcel) = VariationValue(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.createStringArrayList()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<VariationValue>(size)
    }
}
