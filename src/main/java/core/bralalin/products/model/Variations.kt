/*
 * Holds one product's variation options and derives preview state from them: the first twelve
 * values, the selected value moved to the front, and an extra overflow slot when more options
 * exist. It also builds and filters gift card variations, and writes itself to an Android Parcel
 * field by field so that Creator can read it back in the same order.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Variations(
    val variationType: String? = null,
    val totalVariations: Int = 0,
    var lastVariationPosition: Int = 0,
    val title: String? = null,
    val selectedName: String? = null,
    val variationHelpCategoryId: String? = null,
    var variationValueDTOs: List<VariationValue> = listOf()
) : Parcelable {
    /**
     * Turns the one-based position into a zero-based index, so position 2 gives 1 and position 0
     * gives -1.
     */
    val lastVariationIndex: Int
        get() = lastVariationPosition - 1

    /**
     * Reserves one extra slot for the overflow entry. With totalVariations 20 and 12 loaded
     * values, this gives 12 + 1 = 13.
     */
    val previewSize: Int
        get() {
            return if (showOverflowInPreview) {
                previewVariations.size + 1
            } else {
                variationValueDTOs.size
            }
        }

    val previewVariations: List<VariationValue>
        get() {
            // A selected value beyond the first twelve is not included in the preview.
            val previewVariations =
                variationValueDTOs.take(NUMBER_OF_PREVIEW_VARIATIONS).toMutableList()
            val selectedValue = previewVariations.firstOrNull {
                it.name == selectedName
            }

            selectedValue?.let {
                // Only previews of three or more values are reordered. For A, B, C, D with C
                // selected, the result is C, A, B, D, while a two-value list keeps its order.
                if (previewVariations.size > 2) {
                    previewVariations.remove(it)
                    previewVariations.add(0, it)
                }
            }

            return previewVariations
        }

    /**
     * Returns the first value whose name matches [selectedName]; several values may share the same name.
     */
    val selectedVariationValue: VariationValue?
        get() = variationValueDTOs.firstOrNull {
            selectedName == it.name
        }

    /**
     * True when there are more than twelve options, or when the reported total exceeds the values
     * actually loaded.
     */
    val showOverflowInPreview: Boolean
        get() = totalVariations > NUMBER_OF_PREVIEW_VARIATIONS ||
                totalVariations > variationValueDTOs.size

    val useTextTypePreview: Boolean
        get() = DROP_DOWN == variationType

    /**
     * Sets the total to the filtered count, which clears the overflow unless more than twelve
     * values remain. selectedName and lastVariationPosition are copied unchanged, so the selected
     * name may no longer match any value.
     */
    fun updateGiftCardVariationsForCategory(category: String): Variations {
        val filteredValues = variationValueDTOs.filter { it.categories.contains(category) }
        return copy(
            totalVariations = filteredValues.size,
            variationValueDTOs = filteredValues
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(variationType)
            writeInt(totalVariations)
            writeInt(lastVariationPosition)
            writeString(title)
            writeString(selectedName)
            writeString(variationHelpCategoryId)
            // The size is written before the values so the reader knows how many entries to read
            // back. The field order must match createFromParcel exactly.
            writeInt(variationValueDTOs.size)
            variationValueDTOs.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<Variations> {
        override fun createFromParcel(parcel: Parcel) = Variations(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            List(parcel.readInt()) { VariationValue.CREATOR.createFromParcel(parcel) },
        )

        override fun newArray(size: Int): Array<Variations?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Caps the number of values shown in the preview.
         */
        private const val NUMBER_OF_PREVIEW_VARIATIONS = 12
        const val SWATCH = "SWATCH"
        const val IMAGE = "IMAGE"
        const val DROP_DOWN = "DROP_DOWN"
        const val LEGACY = "LEGACY"
        private const val EGIFT_CARD_NAME = "Email Gift Card"
        private const val REGULAR_GIFT_CARD_NAME = "Ship Gift Card"

        /**
         * The email gift card value always comes first; the selected name follows the current card.
         */
        fun createGiftCardVariations(currentGiftCardId: String, alternateGiftCardId: String): Variations {
            // Only a current id equal to the fixed id is placed in the email entry and selects it.
            // Any other current id goes to the ship entry, and the alternate id takes the email
            // entry.
            val variationValues = listOf(
                VariationValue(
                    itemId = if (currentGiftCardId == "1642874254335002") currentGiftCardId else alternateGiftCardId,
                    name = EGIFT_CARD_NAME,
                ),
                VariationValue(
                    itemId = if (currentGiftCardId == "1642874254335002") alternateGiftCardId else currentGiftCardId,
                    name = REGULAR_GIFT_CARD_NAME,
                )
            )

            return Variations(
                // Gift card variations are always shown as a dropdown.
                variationType = DROP_DOWN,
                totalVariations = 2,
                lastVariationPosition = 2,
                title = "How do you want your gift card sent?",
                selectedName = if (currentGiftCardId == "1642874254335002") EGIFT_CARD_NAME else REGULAR_GIFT_CARD_NAME,
                variationValueDTOs = variationValues
            )
        }

        fun filterVariationsWithCategory(
            category: String,
            variations: List<Variations>
        ): List<Variations> {
            // Works on a copy, so the caller's list is never modified. Only the first GIFT_CARD
            // entry is replaced, and all other entries are returned as they were.
            val filteredVariations = variations.toMutableList()
            variations.firstOrNull {
                it.variationType == "GIFT_CARD"
            }?.let {
                val updatedVariations = it.updateGiftCardVariationsForCategory(category)
                filteredVariations[variations.indexOf(it)] = updatedVariations
            }

            return filteredVariations
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Variations> = Creator()
    }
}
