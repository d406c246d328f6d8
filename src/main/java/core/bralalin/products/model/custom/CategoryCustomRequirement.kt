/*
 * Holds the measuring rules for a custom-sized item and turns them into values for an entry
 * screen: which entry type each measurement uses, lists of allowed values and fractions, limit and
 * warning text, and image paths. One constructor builds it from a product plus its
 * CustomRequirement. The other reads string properties of a CategoryResult. Most getters build on
 * primaryEntryType, secondaryEntryType and areMinMaxAccurate, so changing the increment rules
 * changes which text is shown. Parceling is written by hand, and writeToParcel and CREATOR must
 * move the fields in the same order.
 */
package core.bralalin.products.model.custom

import core.utils.isNotEmpty
import android.os.Parcel
import android.os.Parcelable
import core.bralalin.networking.resolveMediaUrl
import core.bralalin.products.model.Cartable
import core.bralalin.products.model.ImageSize
import core.bralalin.products.model.ItemType
import core.bralalin.products.model.ProductActionable
import core.bralalin.search.UrlId
import core.bralalin.search.model.CategoryResult
import core.utils.parseDoubleOrZero
import core.utils.toFractionString
import core.utils.trimTrailingZeros
import core.utils.unescapeHtml
import io.ktor.http.Url

// Const for WT
internal const val WT_MEDIA_PATH = "assets/images5/windowTreat"

/**
 * True only when the key has a value that does not start with "No_Measurement". A missing key
 * gives null, and null == false is false, so the result is false.
 */
internal fun Map<String, String>.isRequired(key: String): Boolean = this[key].isNotEmpty() && this[key]?.startsWith("No_Measurement") == false

class CategoryCustomRequirement(
    val itemType: ItemType,
    val image: String?,
    val title: String?,
    val compositeModelNumber: String?,
    val primaryMeasurementRequired: Boolean,
    val minPrimaryMeasurement: Double,
    val maxPrimaryMeasurement: Double,
    val primaryMeasurementIncrement: Double,
    val secondaryMeasurementRequired: Boolean,
    val minSecondaryMeasurement: Double,
    val maxSecondaryMeasurement: Double,
    val secondaryMeasurementIncrement: Double,
    val staticSecondaryMeasurement: Double,
    val primaryMeasurementLabel: String?,
    val secondaryMeasurementLabel: String?,
    val measurementLimits: String?,
    val measurementInstructions: String?,
    val helpCategory: String? = null,
    val specialtyShape: SpecialtyShapeType? = null,
) : Parcelable {

    /**
     * Instructions take priority and keep the real title. Without them, only window treatments
     * keep it; other types show a generic heading.
     */
    val displayTitle: String?
        get() = when {
            measurementInstructions != null -> title
            !isWindowTreatment -> "Enter Dimensions"
            else -> title
        }

    /**
     * True when there is no limits text. Otherwise all four bounds, in trimmed form, must appear
     * with a space on each side, so a bound at the very end of the text fails the check.
     */
    private val areMinMaxAccurate: Boolean
        get() {
            val limits = measurementLimits ?: return true
            return limits.isEmpty() || (
                limits.contains(" ${trimTrailingZeros(minPrimaryMeasurement)} ") &&
                    limits.contains(" ${trimTrailingZeros(maxPrimaryMeasurement)} ") &&
                    limits.contains(" ${trimTrailingZeros(minSecondaryMeasurement)} ") &&
                    limits.contains(" ${trimTrailingZeros(maxSecondaryMeasurement)} ")
                )
        }

    val formattedLimits: String?
        get() {
            val limits = measurementLimits ?: return null

            // Applied in order, "Limitations: 12 inch to 96 inch" becomes "Limitations: 12\" to
            // 96\"", then "Limits: 12\" to 96\"", then "Limits: 12\" - 96\"".
            val unitReplacement = limits.replace(Regex("(?<=\\d) inch"), "\"")
            val limitsReplacement = unitReplacement.replace(Regex("Limitations(:?)"), "Limits:")
            val noRange = limitsReplacement.replace(" to ", " - ")
            // Adds spaces around a hyphen that sits between a closing quote and a digit, so
            // "12\"-96\"" becomes "12\" - 96\"".
            return noRange.replace(Regex("(?<=\")-(?=\\d)"), " - ")
        }

    /**
     * Steps up from the minimum by the increment while the value stays at or below the maximum.
     * For example, min 1, max 2 and increment 0.5 give [1.0, 1.5, 2.0].
     */
    val allPrimaryValues: List<Double>
        get() {
            if (!primaryMeasurementRequired) {
                return mutableListOf()
            }

            val list = mutableListOf<Double>()
            var value = minPrimaryMeasurement
            while (value <= maxPrimaryMeasurement) {
                list.add(value)
                value += primaryMeasurementIncrement
            }
            return list
        }

    val allSecondaryValues: List<Double>
        get() {
            if (!secondaryMeasurementRequired) {
                return mutableListOf()
            }

            val list = mutableListOf<Double>()
            var value = minSecondaryMeasurement
            while (value <= maxSecondaryMeasurement) {
                list.add(value)
                value += secondaryMeasurementIncrement
            }
            return list
        }

    /**
     * Only a positive fixed width is shown, as a fraction followed by an inch mark.
     */
    val formattedStaticSecondaryMeasurement: String?
        get() {
            return if (staticSecondaryMeasurement > 0.0) {
                "${toFractionString(staticSecondaryMeasurement)}\""
            } else {
                null
            }
        }

    val primaryFractionValues: List<Double>
        get() {
            // The count is 1/increment, truncated, so 0.125 gives 8 values (0 through 0.875) and
            // an increment above 1 gives an empty list.
            val count = (1 / primaryMeasurementIncrement).toInt()
            val list = ArrayList<Double>(count)
            for (value in 0 until count) {
                list.add(primaryMeasurementIncrement * value)
            }
            return list
        }

    val secondaryFractionValues: List<Double>
        get() {
            val count = (1 / secondaryMeasurementIncrement).toInt()
            val list = ArrayList<Double>(count)
            for (value in 0 until count) {
                list.add(secondaryMeasurementIncrement * value)
            }
            return list
        }

    /**
     * True when the increment divides 1 evenly and is at most half. For example, 0.25 is true,
     * while 0.3 leaves a remainder and is false.
     */
    val hasSplitPrimaryValues: Boolean
        get() = 1 % primaryMeasurementIncrement == 0.0 && primaryMeasurementIncrement <= 0.5

    val hasSplitSecondaryValues: Boolean
        get() = 1 % secondaryMeasurementIncrement == 0.0 && secondaryMeasurementIncrement <= 0.5

    /**
     * toInt truncates, so 36.5 shows as "36\" x".
     */
    val formattedSecondaryMeasurementCustomCut: String
        get() = "${staticSecondaryMeasurement.toInt()}\" x"

    val maxPrimaryMeasurementCustomCut: String
        get() = "Max: ${getMeasurementString(maxPrimaryMeasurement)}"

    val minPrimaryMeasurementCustomCut: String
        get() = "Min: ${getMeasurementString(minPrimaryMeasurement)}"

    /**
     * Uses the same count as primaryFractionValues. Index 0 is written as a plain "0\"" rather
     * than being passed to toFractionString.
     */
    val formattedPrimaryFractionValues: List<String>
        get() {
            val count = (1 / primaryMeasurementIncrement).toInt()
            val list = ArrayList<String>(count)
            for (value in 0 until count) {
                val fractionValue = if (value == 0) {
                    "0\""
                } else {
                    "${toFractionString(primaryMeasurementIncrement * value)}\""
                }
                list.add(fractionValue)
            }
            return list
        }

    val formattedSecondaryFractionValues: List<String>
        get() {
            val count = (1 / secondaryMeasurementIncrement).toInt()
            val list = ArrayList<String>(count)
            for (value in 0 until count) {
                val fractionValue = if (value == 0) {
                    "0\""
                } else {
                    "${toFractionString(secondaryMeasurementIncrement * value)}\""
                }
                list.add(fractionValue)
            }
            return list
        }

    /**
     * Appends "(inches)" unless the label already contains it.
     */
    val primaryMeasureHintText: String?
        get() = if (primaryMeasurementLabel != null && primaryMeasurementLabel.contains(inchesHintText)) {
            primaryMeasurementLabel
        } else {
            "$primaryMeasurementLabel $inchesHintText"
        }

    val secondaryMeasureHintText: String?
        get() = if (secondaryMeasurementLabel != null && secondaryMeasurementLabel.contains(inchesHintText)) {
            secondaryMeasurementLabel
        } else {
            "$secondaryMeasurementLabel $inchesHintText"
        }

    val primaryMeasurementWarningMessage: String
        get() = "$primaryMeasurementLabel must be between ${trimTrailingZeros(minPrimaryMeasurement)} " +
            "and ${trimTrailingZeros(maxPrimaryMeasurement)} inches"

    val secondaryMeasurementWarningMessage: String
        get() = "$secondaryMeasurementLabel must be between ${trimTrailingZeros(minSecondaryMeasurement)} " +
            "and ${trimTrailingZeros(maxSecondaryMeasurement)} inches"

    /**
     * Window treatments always use the inside-mount picture and ignore image.
     */
    val imagePath: String?
        get() = when {
            isWindowTreatment -> insideMountWindowTreatmentImagePath
            image != null -> resolveMediaUrl(image)
            else -> null
        }

    /**
     * Uses the specialty shape's picture when a shape is set, otherwise a default file. Either
     * name is appended to the window-treatment media folder before resolving.
     */
    val outsideMountWindowTreatmentImagePath: String
        get() = (specialtyShape?.outsideMountImage ?: "/custom-blinds-outside-mount-2019-02-19.jpg")
            .let { resolveMediaUrl("assets/images5/windowTreat$it") }

    val insideMountWindowTreatmentImagePath: String
        get() = (specialtyShape?.insideMountImage ?: "/custom-blinds-inside-mount-2019-02-19.jpg")
            .let { resolveMediaUrl("assets/images5/windowTreat$it") }

    val productImage: String?
        get() = image?.let { resolveMediaUrl(it) }

    /**
     * HTML entities are unescaped and the text trimmed; a title that ends up empty becomes null.
     */
    val formattedTitle: String?
        get() = title
            ?.unescapeHtml()
            ?.trim()
            ?.ifEmpty { null }

    val isWindowTreatment: Boolean
        get() = itemType == ItemType.WINDOW_TREATMENT

    /**
     * A bound of 0.0 counts as unset and yields null instead of "0\"".
     */
    val formattedPrimaryMin: String?
        get() = if (minPrimaryMeasurement == 0.0) null else "${trimTrailingZeros(minPrimaryMeasurement)}\""

    val formattedPrimaryMax: String?
        get() = if (maxPrimaryMeasurement == 0.0) null else "${trimTrailingZeros(maxPrimaryMeasurement)}\""

    val formattedSecondaryMin: String?
        get() = if (minSecondaryMeasurement == 0.0) null else "${trimTrailingZeros(minSecondaryMeasurement)}\""

    val formattedSecondaryMax: String?
        get() = if (maxSecondaryMeasurement == 0.0) null else "${trimTrailingZeros(maxSecondaryMeasurement)}\""

    /**
     * requireNotNull throws when the item type has no entry in cartLineTypeMap.
     */
    val cartLineType: String
        get() = requireNotNull(ProductActionable.cartLineTypeMap[itemType])

    // primary measure
    val primaryEntryType: ValueEntryType?
        get() {
            if (!primaryMeasurementRequired) {
                return null
            }

            // Whole-number increments and those above 0.5 get a free number field, even divisors
            // of 1 get SPLIT, and anything else gets a PICKER. For example, 1.0 gives
            // FREEFORM_NUMBER, 0.125 gives SPLIT, and 0.3 gives PICKER.
            return when {
                primaryMeasurementIncrement % 1 == 0.0 ||
                    primaryMeasurementIncrement > 0.5 -> ValueEntryType.FREEFORM_NUMBER

                hasSplitPrimaryValues -> ValueEntryType.SPLIT
                else -> ValueEntryType.PICKER
            }
        }

    /**
     * Shown when the limits text does not match the bounds and at least one measurement is typed
     * rather than picked. A null entry type is not PICKER or FIXED, so it counts as typed.
     */
    val shouldShowLimitsInstructionText: Boolean
        get() = !areMinMaxAccurate &&
            (primaryEntryType != ValueEntryType.PICKER || (secondaryEntryType != ValueEntryType.PICKER && secondaryEntryType != ValueEntryType.FIXED))

    /**
     * Needs matching limits text and a typed or split entry. It is suppressed when the minimum
     * truncates to 1 and the maximum is 999 or more.
     */
    val shouldShowInlinePrimaryLimitsText: Boolean
        get() = areMinMaxAccurate &&
            (primaryEntryType == ValueEntryType.FREEFORM_NUMBER || primaryEntryType == ValueEntryType.SPLIT) &&
            !(minPrimaryMeasurement.toInt() == 1 && maxPrimaryMeasurement >= 999)

    // secondary Measure
    val secondaryEntryType: ValueEntryType?
        get() = when {
            // Order matters. A fixed width wins only when the measurement is not required. A
            // specialty shape then forces DYNAMIC even if the measurement is required. Only after
            // that do the increment rules apply, and null means no secondary measurement at all.
            !secondaryMeasurementRequired && staticSecondaryMeasurement > 0.0 -> ValueEntryType.FIXED
            specialtyShape != null -> ValueEntryType.DYNAMIC
            secondaryMeasurementRequired -> {
                when {
                    secondaryMeasurementIncrement % 1 == 0.0 || secondaryMeasurementIncrement > 0.5 -> ValueEntryType.FREEFORM_NUMBER
                    hasSplitSecondaryValues -> ValueEntryType.SPLIT
                    else -> ValueEntryType.PICKER
                }
            }
            else -> null
        }

    val shouldShowInlineSecondaryLimitsText: Boolean
        get() = areMinMaxAccurate &&
            (secondaryEntryType == ValueEntryType.FREEFORM_NUMBER || secondaryEntryType == ValueEntryType.SPLIT) &&
            !(minSecondaryMeasurement.toInt() == 1 && maxSecondaryMeasurement >= 999)

    /**
     * Limits and instructions are null, so areMinMaxAccurate is true and displayTitle depends only
     * on whether this is a window treatment. A null product item type throws.
     */
    constructor(product: Cartable, requirement: CustomRequirement) : this(
        itemType = requireNotNull(product.itemType),
        image = product.image?.let { ImageSize.MEDIUM.replacePath(it) },
        title = product.formattedExtendedTitle,
        compositeModelNumber = product.compositeModelNumber,
        primaryMeasurementRequired = requirement.primaryMeasurementRequired,
        minPrimaryMeasurement = requirement.minPrimaryMeasurement,
        maxPrimaryMeasurement = requirement.maxPrimaryMeasurement,
        primaryMeasurementIncrement = requirement.primaryMeasurementIncrement,
        secondaryMeasurementRequired = requirement.secondaryMeasurementRequired,
        minSecondaryMeasurement = requirement.minSecondaryMeasurement,
        maxSecondaryMeasurement = requirement.maxSecondaryMeasurement,
        secondaryMeasurementIncrement = requirement.secondaryMeasurementIncrement,
        staticSecondaryMeasurement = requirement.staticSecondaryMeasurement,
        primaryMeasurementLabel = requirement.primaryMeasurementLabel ?: "Length",
        secondaryMeasurementLabel = requirement.secondaryMeasurementLabel ?: "Width",
        measurementLimits = null,
        measurementInstructions = null,
    )

    /**
     * Every value comes from the category's property map. staticSecondaryMeasurement is fixed at
     * 0.0, so a requirement built here can never be FIXED. helpCategory uses the "cid" query
     * parameter of Help_URL when present, otherwise the category id parsed from that URL.
     */
    @Suppress("LongMethod")
    constructor(category: CategoryResult) : this(
        itemType = requireNotNull(category.itemTypeFromProperties),
        image = category["Measurement_Image"],
        title = category.parentDescription,
        compositeModelNumber = null,
        primaryMeasurementRequired = category.properties.isRequired(PRIMARY_MEASURE_LABEL_KEY),
        minPrimaryMeasurement = category["Min_Primary"].parseDoubleOrZero(),
        maxPrimaryMeasurement = category["Max_Primary"].parseDoubleOrZero(),
        primaryMeasurementIncrement = category.primaryMeasurementIncrement,
        secondaryMeasurementRequired = category.properties.isRequired(SECONDARY_MEASURE_LABEL_KEY),
        minSecondaryMeasurement = category["Min_Secondary"].parseDoubleOrZero(),
        maxSecondaryMeasurement = category["Max_Secondary"].parseDoubleOrZero(),
        secondaryMeasurementIncrement = category.secondaryMeasurementIncrement,
        staticSecondaryMeasurement = 0.0,
        primaryMeasurementLabel = category[PRIMARY_MEASURE_LABEL_KEY] ?: "Length",
        secondaryMeasurementLabel = category[SECONDARY_MEASURE_LABEL_KEY] ?: "Width",
        measurementLimits = category["Measurement_Limits"],
        measurementInstructions = category["Measurement_Instructions"],
        helpCategory = category["Help_URL"]?.let { Url(it).parameters["cid"] ?: UrlId.CATEGORY.parseUrlId(it) },
        specialtyShape = SpecialtyShapeType.shapeFromString(category["Specialty_Shape"])
    )

    override fun describeContents() = 0
    /**
     * Writes fields in constructor order. Booleans go as 1 or 0, and the item type as its enum
     * name. The optional shape is a presence flag followed by its name. CREATOR reads in exactly
     * this order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemType.name)
        dest.writeString(image)
        dest.writeString(title)
        dest.writeString(compositeModelNumber)
        dest.writeInt(if (primaryMeasurementRequired) 1 else 0)
        dest.writeDouble(minPrimaryMeasurement)
        dest.writeDouble(maxPrimaryMeasurement)
        dest.writeDouble(primaryMeasurementIncrement)
        dest.writeInt(if (secondaryMeasurementRequired) 1 else 0)
        dest.writeDouble(minSecondaryMeasurement)
        dest.writeDouble(maxSecondaryMeasurement)
        dest.writeDouble(secondaryMeasurementIncrement)
        dest.writeDouble(staticSecondaryMeasurement)
        dest.writeString(primaryMeasurementLabel)
        dest.writeString(secondaryMeasurementLabel)
        dest.writeString(measurementLimits)
        dest.writeString(measurementInstructions)
        dest.writeString(helpCategory)
        specialtyShape?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
    }

    companion object {
        /**
         * Both parts use whole inches. Feet appear only from 12 inches up. Inches are the
         * remainder and are dropped when zero, so 30.0 gives "2' 6\"", 24.0 gives "2' " and 8.0
         * gives "' 8\"".
         */
        fun getMeasurementString(measurement: Double): String {
            val ft = measurement.toInt().let { if (it >= 12) it / 12 else "" }
            val inches = measurement.toInt().rem(12).let { if (it != 0) "$it\"" else "" }
            return "$ft' $inches"
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryCustomRequirement> {
            // A flag of 0 restores a null shape; otherwise the shape is looked up by the name that
            // follows it.
            override fun createFromParcel(parcel: Parcel) = CategoryCustomRequirement(
                ItemType.valueOf(parcel.readString()),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else SpecialtyShapeType.valueOf(parcel.readString())
            )
            override fun newArray(size: Int) = arrayOfNulls<CategoryCustomRequirement>(size)
        }

        /**
         * Checked for and appended by the measure hint getters.
         */
        private const val inchesHintText = "(inches)"

        const val CUSTOM_ITEM_TYPE_KEY = "Item_Type"
        /**
         * Property keys for the measurement labels. isRequired also uses them to decide whether
         * each measurement is required.
         */
        const val SECONDARY_MEASURE_LABEL_KEY = "Secondary_Measurement_Type"
        const val PRIMARY_MEASURE_LABEL_KEY = "Primary_Measurement_Type"
    }
}
