/*
 * Holds a custom product configuration after validation (measurements, chosen options, typed-in
 * values, price, display bullets and error messages) and turns it into the key/value properties
 * attached to a cart line. buildCustomProperties reads a feature flag and the category requirement
 * to pick the measurement keys, then appends window-treatment and custom-text-input properties.
 * Two getters format the bullet and error lists for display, and both return null when nothing is
 * left to show. The object moves as JSON through kotlinx.serialization and between Android
 * components through a hand-written Parcelable, whose writer and Creator must handle fields in
 * exactly the same order.
 */
package core.bralalin.products.model.custom

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.products.model.ItemType
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.http.json
import core.utils.joinNonBlankLines
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so JSON missing any field still decodes. The
 * Parcelable code below is written by hand and lists all sixteen fields, so adding or reordering a
 * field means updating writeToParcel, createFromParcel and the constructor call together.
 */
@Serializable
class ValidatedCustomProduct(
    override val itemId: String? = null,
    override val windowTreatmentDTO: WindowTreatment? = null,
    override val primaryMeasurement: Double? = null,
    override val secondaryMeasurement: Double? = null,
    override val storeId: String? = null,
    override val fulfillmentStoreId: String? = "3205",
    override val machineType: String = "NONE",
    override val customInputValues: Map<String, String> = emptyMap(),
    override val configChoiceQuantities: Map<String, Int> = emptyMap(),
    override val selectedConfigChoiceIds: List<String> = emptyList(),
    val customInputProperties: Map<String, CustomInputProperty> = emptyMap(),
    val customerDisplayBullets: List<String> = emptyList(),
    val errorMessages: List<String> = emptyList(),
    val customPriceDTO: CustomPrice? = null,
    val skuOverride: String? = null,
    val valid: Boolean = false
): IFinalizedCustomProduct, Parcelable {

    /**
     * Builds cart custom properties from this product and the given [requirement].
     *
     *   - Flag on: the primary/secondary measurements, plus increment/min/max under the
     *     `PRIMARY_` keys when the item type is `CUSTOM_MEASUREMENT_ONE_DIMENSION_AFTER`.
     *   - Flag off, `CUSTOM_MEASUREMENT_ONE_DIMENSION_AFTER`: the measurements under swapped
     *     keys, plus increment/min/max under the `SECONDARY_` keys.
     *   - Flag off otherwise: only the measurements.
     *   - The window treatment's properties and `total_blind_width` whenever
     *     [windowTreatmentDTO] is non-null.
     *   - `custom_text_input` when [customInputProperties] is non-empty, with each property's
     *     `value` populated from [customInputValues].
     */
    fun buildCustomProperties(requirement: CategoryCustomRequirement): List<CartLineCustomProperty> = buildList {
        // The flag is read on every call, so two calls on the same product can produce different
        // keys if the flag changes in between.
        if(FeatureFlagName.enableNewCustomOneDimAfterFix.isEnabled()){
            // The elvis default of -1.0 makes null, zero and negative measurements all fail the
            // check and be left out. For example, null becomes -1.0 and is skipped, 0.0 is
            // skipped, and 36.5 is added as "36.5".
            if ((primaryMeasurement ?: -1.0) > 0.0) add(
                CartLineCustomProperty(
                    "PRIMARY_MEASUREMENT",
                    primaryMeasurement.toString()
                )
            )
            if ((secondaryMeasurement ?: -1.0) > 0.0) add(
                CartLineCustomProperty(
                    "SECONDARY_MEASUREMENT",
                    secondaryMeasurement.toString()
                )
            )
            // Increment, min and max are added whether or not any measurement was added above, and
            // they come straight from the requirement's primary fields.
            if (requirement.itemType == ItemType.CUSTOM_MEASUREMENT_ONE_DIMENSION_AFTER) {
                add(
                    CartLineCustomProperty(
                        "PRIMARY_INCREMENT",
                        requirement.primaryMeasurementIncrement.toString()
                    )
                )
                add(
                    CartLineCustomProperty(
                        "PRIMARY_MIN",
                        requirement.minPrimaryMeasurement.toString()
                    )
                )
                add(
                    CartLineCustomProperty(
                        "PRIMARY_MAX",
                        requirement.maxPrimaryMeasurement.toString()
                    )
                )
            }
        } else {
            // On this path the measurements change places. With primary 48.0 and secondary 72.0,
            // PRIMARY_MEASUREMENT is "72.0" and SECONDARY_MEASUREMENT is "48.0". The requirement's
            // primary increment, min and max are still read here, only filed under SECONDARY_
            // keys.
            if (requirement.itemType == ItemType.CUSTOM_MEASUREMENT_ONE_DIMENSION_AFTER) {
                if ((secondaryMeasurement ?: -1.0) > 0.0) add(
                    CartLineCustomProperty(
                        "PRIMARY_MEASUREMENT",
                        secondaryMeasurement.toString()
                    )
                )
                if ((primaryMeasurement ?: -1.0) > 0.0) add(
                    CartLineCustomProperty(
                        "SECONDARY_MEASUREMENT",
                        primaryMeasurement.toString()
                    )
                )
                add(
                    CartLineCustomProperty(
                        "SECONDARY_INCREMENT",
                        requirement.primaryMeasurementIncrement.toString()
                    )
                )
                add(
                    CartLineCustomProperty(
                        "SECONDARY_MIN",
                        requirement.minPrimaryMeasurement.toString()
                    )
                )
                add(
                    CartLineCustomProperty(
                        "SECONDARY_MAX",
                        requirement.maxPrimaryMeasurement.toString()
                    )
                )
            } else {
                if ((primaryMeasurement ?: -1.0) > 0.0) add(
                    CartLineCustomProperty(
                        "PRIMARY_MEASUREMENT",
                        primaryMeasurement.toString()
                    )
                )
                if ((secondaryMeasurement ?: -1.0) > 0.0) add(
                    CartLineCustomProperty(
                        "SECONDARY_MEASUREMENT",
                        secondaryMeasurement.toString()
                    )
                )
            }
        }

        // Window-treatment properties come after the measurement and requirement entries, so the
        // list order is measurements, limits, treatment properties, total_blind_width, then
        // custom_text_input.
        windowTreatmentDTO?.let {
            addAll(it.customProperties)
            // With one blind per headrail, the total width is taken from primaryMeasurement rather
            // than from the treatment. Kotlin's toString on a null Double yields the text "null",
            // so that text is what gets stored in that case.
            if(it.blindsPerHeadrail == 1)
                add(CartLineCustomProperty("total_blind_width", primaryMeasurement.toString()))
            else
                add(CartLineCustomProperty("total_blind_width", it.totalBlindWidth.toString()))
        }

        if (customInputProperties.isNotEmpty()) {
            add(
                CartLineCustomProperty(
                    "custom_text_input",
                    json.encodeToString(
                        ListSerializer(CustomInputProperty.serializer()),
                        customInputProperties.map {
                            // Each stored property is copied with its map key as inputName and the
                            // matching typed value. A key with no entry in customInputValues gets
                            // a null value, and the stored map itself is left unchanged.
                            it.value.copy(
                                inputName = it.key,
                                value = customInputValues[it.key],
                            )
                        }
                    ),
                )
            )
        }
    }

    /**
     * Blank bullets are dropped and the rest are trimmed and prefixed with a bullet mark, one per
     * line. For example, ["  Cordless ", "", "Fits 30 in"] gives "• Cordless\n• Fits 30 in". If
     * nothing remains, the result is null instead of an empty string.
     */
    val formattedCustomerDisplayBullets : String?
        get() =  customerDisplayBullets
            .filter { it.isNotBlank() }
            .joinToString("\n") { bulletPoint ->
                "\u2022 ${bulletPoint.trim()}"
            }.ifEmpty { null }


    val errorMessagesAsBulletedList: String?
        get() {
            val bullets = joinNonBlankLines(errorMessages)
            // Both a null and an empty result from joinNonBlankLines become null, so callers only
            // have to check for null.
            return if (bullets.isNullOrEmpty()) {
                null
            } else {
                bullets
            }
        }

    /**
     * Zero means no special objects, such as file descriptors, are flagged in the parcel contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.itemId)
        // Each nullable object or number is written as a 0/1 presence int followed by the value
        // only when it is 1. The Creator reads the same int to decide whether to read a value.
        if (this.windowTreatmentDTO == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.windowTreatmentDTO.writeToParcel(dest, flags)
        }
        val primaryMeasurement = this.primaryMeasurement
        if (primaryMeasurement == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(primaryMeasurement)
        }
        val secondaryMeasurement = this.secondaryMeasurement
        if (secondaryMeasurement == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(secondaryMeasurement)
        }
        dest.writeString(this.storeId)
        dest.writeString(this.fulfillmentStoreId)
        dest.writeString(this.machineType)
        // Each map is written as its size followed by key/value pairs in iteration order. The
        // reader uses the size to know how many pairs to consume.
        dest.writeInt(this.customInputValues.size)
        for (entry in this.customInputValues.entries) {
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
        dest.writeInt(this.configChoiceQuantities.size)
        for (entry2 in this.configChoiceQuantities.entries) {
            dest.writeString(entry2.key)
            dest.writeInt(entry2.value)
        }
        // String lists written here are read back with createStringArrayList, which rebuilds them
        // as ArrayLists.
        dest.writeStringList(this.selectedConfigChoiceIds)
        dest.writeInt(this.customInputProperties.size)
        for (entry3 in this.customInputProperties.entries) {
            dest.writeString(entry3.key)
            entry3.value.writeToParcel(dest, flags)
        }
        dest.writeStringList(this.customerDisplayBullets)
        dest.writeStringList(this.errorMessages)
        if (this.customPriceDTO == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.customPriceDTO.writeToParcel(dest, flags)
        }
        dest.writeString(this.skuOverride)
        // The Boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (this.valid) 1 else 0)
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them. A single mismatched read shifts
     * every later field and corrupts the rest of the object.
     */
    class Creator : Parcelable.Creator<ValidatedCustomProduct> {
        override fun createFromParcel(parcel: Parcel): ValidatedCustomProduct {
            val itemId: String? = parcel.readString()
            val windowTreatmentDTO: WindowTreatment? = if (parcel.readInt() == 0) {
                null
            } else {
                // parcelableCreator from kotlinx.parcelize fetches the CREATOR of the named
                // Parcelable type, so the nested object reads its own fields from the current
                // parcel position.
                parcelableCreator<WindowTreatment>().createFromParcel(parcel)
            }

            val primaryMeasurement: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
            val secondaryMeasurement: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()

            val storeId: String? = parcel.readString()
            val fulfillmentStoreId: String? = parcel.readString()
            // machineType, the map entries and the string lists are non-null in the class, so a
            // null read here throws instead of being passed into the constructor.
            val machineType: String = parcel.readString()!!

            val customInputValuesSize = parcel.readInt()
            // LinkedHashMap keeps the pairs in the order they were written, which preserves the
            // order used when building custom_text_input.
            val customInputValues = LinkedHashMap<String, String>(customInputValuesSize)
            repeat(customInputValuesSize) {
                customInputValues[parcel.readString()!!] = parcel.readString()!!
            }

            val configChoiceQuantitiesSize = parcel.readInt()
            val configChoiceQuantities = LinkedHashMap<String, Int>(configChoiceQuantitiesSize)
            repeat(configChoiceQuantitiesSize) {
                configChoiceQuantities[parcel.readString()!!] = parcel.readInt()
            }

            val selectedConfigChoiceIds = parcel.createStringArrayList()!!

            val customInputPropertiesSize = parcel.readInt()
            val customInputProperties = LinkedHashMap<String, CustomInputProperty>(customInputPropertiesSize)
            repeat(customInputPropertiesSize) {
                customInputProperties[parcel.readString()!!] = parcelableCreator<CustomInputProperty>().createFromParcel(parcel)
            }

            val customerDisplayBullets = parcel.createStringArrayList()!!

            val errorMessages = parcel.createStringArrayList()!!

            val customPriceDTO = if (parcel.readInt() == 0) null else parcelableCreator<CustomPrice>().createFromParcel(parcel)

            // skuOverride and valid are read inside the argument list. Kotlin evaluates arguments
            // left to right, so these two reads still happen last, after customPriceDTO, matching
            // the write order.
            return ValidatedCustomProduct(
                itemId,
                windowTreatmentDTO,
                primaryMeasurement,
                secondaryMeasurement,
                storeId,
                fulfillmentStoreId,
                machineType,
                customInputValues,
                configChoiceQuantities,
                selectedConfigChoiceIds,
                customInputProperties,
                customerDisplayBullets,
                errorMessages,
                customPriceDTO,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Lets Android allocate typed arrays of this class when unparcelling arrays; the slots
         * start as null.
         */
        override fun newArray(size: Int): Array<ValidatedCustomProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field. The Android framework looks up that
         * field by name on Parcelable classes when it recreates them.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ValidatedCustomProduct> = Creator()
    }
}
