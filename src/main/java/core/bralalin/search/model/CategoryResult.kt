/*
 * Holds one category search result with a free-form string property map, works out an item type
 * and measurement step sizes from named keys, and carries itself across Android parcels. Each
 * increment getter tries an explicit key first, then a per-dimension unit key, then one minus a
 * maximum fraction, and finally a fixed default. writeToParcel and Creator must keep the same
 * field order and the same count-prefixed key/value layout.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.products.model.ItemType
import core.utils.parseDouble
import core.utils.parseDoubleOrZero
import kotlinx.serialization.Serializable
import java.util.LinkedHashMap

@Serializable
data class CategoryResult(
    val parentDescription: String? = null,
    val categoryId: String? = null,
    val facetTitle: String? = null,
    val properties: Map<String, String> = emptyMap()
) : Parcelable {
    operator fun get(key: String): String? = properties[key]
    val itemTypeFromProperties: ItemType?
        get() {
        // Normalizes the raw value, so "Wall panel" becomes "WALL_PANEL" before lookup; a missing
        // key gives null without calling fromString.
        return properties["Item_Type"]
            ?.replace(' ', '_')
            ?.uppercase()
            ?.let { ItemType.fromString(it) }
    }

    val primaryMeasurementIncrement: Double
        get() {
        return get("Increment")?.parseDouble()
            ?: get("Top_Unit_Of_Increment")?.parseDouble()
            ?: (1.0 - (get("Max_Primary_Fraction").parseDoubleOrZero())).let {
                // A remainder is kept only if it is at most one half. With a fraction of 0.875, 1
                // - 0.875 = 0.125 is used; with 0.25, the 0.75 result is dropped and the getter
                // returns 0.125.
                if (it <= .5) it else null
            }
            ?: 0.125
    }
    val secondaryMeasurementIncrement: Double
        get() {
        // Increment is shared with the primary getter, so that key overrides both dimensions; only
        // the unit and fraction keys differ.
        return get("Increment")?.parseDouble()
            ?: get("Right_Unit_Of_Increment")?.parseDouble()
            ?: (1.0 - (get("Max_Secondary_Fraction").parseDoubleOrZero())).let {
                if (it <= .5) it else null
            }
            ?: 0.125
    }

    /**
     * True only when the type string maps to a known ItemType and both measurement type keys are
     * present, whatever their values.
     */
    fun isValidCustomMeasurementRedirect(): Boolean =
        itemTypeFromProperties != null &&
                properties.containsKey("Primary_Measurement_Type") &&
                properties.containsKey("Secondary_Measurement_Type")

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(parentDescription)
        writeString(categoryId)
        writeString(facetTitle)
        // The count goes first so createFromParcel knows how many key/value string pairs to read
        // back.
        writeInt(properties.size)
        properties.forEach {
            writeString(it.key)
            writeString(it.value)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CategoryResult> {
        override fun createFromParcel(source: Parcel): CategoryResult = source.run {
            val parentDescription = readString()
            val categoryId = readString()
            val facetTitle = readString()
            val size = readInt()
            // Entries are taken as read from the parcel, without rejecting nulls
            val properties = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                // The key is read before the value, matching writeToParcel; a repeated key keeps
                // the later value.
                properties[readString()] = readString()
            }
            @Suppress("UNCHECKED_CAST")
            val typedProperties = properties as Map<String, String>
            CategoryResult(parentDescription, categoryId, facetTitle, typedProperties)
        }

        override fun newArray(size: Int): Array<CategoryResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryResult> = Creator()
    }
}
