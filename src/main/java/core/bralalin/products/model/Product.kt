/*
 * Product models a catalogue item as a Parcelable, serializable data class: constructor fields
 * hold the raw item data, and the body derives display and behaviour values from them again on
 * every read. Media URLs are built by joining mediaPath, a folder chosen by ImageSize, and a file
 * name, then passing the result through resolveMediaUrl. Many values come from the string-keyed
 * properties and specifications maps and fall back to a default when a key is missing or does not
 * parse. Several overrides only call the BaseProduct defaults. The companion holds helpers that
 * convert between video and thumbnail URLs and that parse door measurements for augmented reality.
 */
package core.bralalin.products.model

import android.os.Parcelable
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.networking.resolveMediaUrl
import core.bralalin.products.ProductType
import core.bralalin.search.UrlId
import core.bralalin.search.model.Categories
import core.utils.isNotBlank
import core.utils.isNotEmpty
import core.utils.joinNonBlankLines
import core.utils.parseDouble
import core.utils.parseDoubleOrZero
import core.utils.parseInt
import core.utils.parseIntOrZero
import core.utils.trimTrailingZeros
import core.utils.unescapeHtml
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only itemId and title are required. Quantities default to 1 and counts to 0, so an item with no
 * data still allows a purchase quantity of one. imageUrl is read from and written to the
 * serialized key "image".
 */
@Parcelize
@Serializable
data class Product(
    override val itemId: String,
    override val sku: String? = null,
    val openSku: String? = null,
    val seoUrl: String? = null,
    val originalCategoryId: String? = null,
    val courierGroupId: String? = null,
    val vendorManagedCode: Long = 0,
    val packagingCode: Long = 0,
    val modelNumber: String? = null,
    val compositeModelNumber: String? = null,
    val itemCode: String? = null,
    val color: String? = null,
    val variationValue: String? = null,
    val mediaPath: String? = null,
    @SerialName(value = "image") val imageUrl: String? = null,
    override val title: String,
    val shortDescription: String? = null,
    val longDescription: String? = null,
    val vendorSize: String? = null,
    val unitOfMeasure: String? = null,
    val primaryVendor: String? = null,
    val brandName: String? = null,
    val vendorLogo: String? = null,
    val vendorLogoImage: String? = null,

    val available: Boolean = false,
    val mmlParent: Boolean = false,
    val fixedBundleParent: Boolean = false,
    val fixedBundleComponent: Boolean = false,
    val forceLtl: Boolean = false,
    val hasStoreMap: Boolean = false,

    val weight: Double = 0.0,
    val length: Double = 0.0,
    val width: Double = 0.0,
    val height: Double = 0.0,

    val minimumQty: Int = 1,
    val incrementQty: Int = 1,
    val mmlComponentCount: Int = 0,
    val pickUpMaxQty: Int = 0,
    val volumeQty: Int = 0,

    val categoryIds: List<String> = listOf(),
    val alternateImages: List<String> = listOf(),
    val threeSixtyImages: List<String> = listOf(),
    val optionsParent: Boolean = false,
    val bullets: List<String> = listOf(),
    val safetyDataSheets: List<String> = listOf(),
    val properties: Map<String, String?> = mapOf(),
    val specifications: Map<String, String?> = mapOf(),
    override val itemType: ItemType? = null,
    val pdfDetails: List<FileDetail> = listOf(),

    val manufacturerLocationCode: LocationCode? = null,
    val rentalCode: RentalCode? = null,
    val departmentName: String? = null,
    val familyName: String? = null,
    val returnName: String? = null,
    val returnCode: Int = 0,
    val variationItem: Boolean = false,
    val newAtBralalin: Boolean = false,
    val faq: Map<String, String> = mapOf(),

    val augmentedRealityImage: String? = null,
    val topSeller: Boolean = false,
) : Parcelable, ItemTypeable, BaseProduct {

    // If mediaPath or imageUrl is null, string interpolation writes the word null into the path.
    // When withHost is false, the relative path is returned without resolveMediaUrl; the image
    // property uses this form.
    fun getPrimaryImage(size: ImageSize, withHost: Boolean = true) = "$mediaPath/Product${size.sizeName}/$imageUrl".let {
        if (withHost) resolveMediaUrl(it) else it
    }

    // The primary image comes first, and only when imageUrl is non-null. The alternates follow in
    // their stored order, all at the same size folder.
    fun getSimpleProductImages(size: ImageSize): List<String> {
        val images = ArrayList<String>()
        imageUrl?.let { images.add(getPrimaryImage(size)) }

        alternateImages.forEach {
            // skip images with blank file names
            if (!it.isBlank()) images.add(resolveMediaUrl("$mediaPath/Product${size.sizeName}/$it"))
        }
        return images
    }

    // The first 360 image goes in at index 1, or at index 0 when there are no plain images. For
    // example, [a, b] becomes [a, 360, b]. Indexing [0] is safe because threeSixtyImages was
    // checked to be non-empty. Video thumbnails are always added last.
    fun getProductImages(size: ImageSize): List<String> {
        val images = ArrayList(getSimpleProductImages(size))
        if (threeSixtyImages.isNotEmpty()) {
            images.add(minOf(images.size, 1), get360Images(size)[0])
        }

        images.addAll(videoThumbnails)

        return images
    }

    // maxOf on ImageSize means 360 images are never taken from a folder smaller than LARGE,
    // whatever size is asked for.
    fun get360Images(size: ImageSize) = threeSixtyImages.map { resolveMediaUrl("$mediaPath/360Product${maxOf(size, ImageSize.LARGE).sizeName}/$it") }

    // This is rebuilt from getProductImages at SMALL on every read, so it holds nothing between
    // calls.
    @IgnoredOnParcel
    val productImagesThumbnails: List<String>
        get() = getProductImages(ImageSize.SMALL)

    // Keys are matched by the Video_Name_ prefix, and blank or null names are skipped. The list is
    // sorted as whole URLs; since every URL shares the same prefix, the order follows the video
    // names, not the numbers in the keys.
    val videoThumbnails: List<String>
        get() {
            val thumbnails = ArrayList<String>()
            for (key in properties.keys) {
                if (key.startsWith("Video_Name_")) {
                    val name = properties[key]
                    if (name.isNotBlank()) {
                        thumbnails.add(resolveMediaUrl("$mediaPath/ThumbnailImages/${name}Thumbnail.jpg"))
                    }
                }
            }
            thumbnails.sort()
            return thumbnails
        }

    // This uses the same key and path scheme as videoThumbnails. It returns null when no
    // Video_Name_ key exists for videoNum, and it does not filter out blank names.
    fun getProductVideoThumbnail(videoNum: String) = properties["Video_Name_$videoNum"]?.let { resolveMediaUrl("$mediaPath/ThumbnailImages/${it}Thumbnail.jpg") }

    // The video file lives in the Videos folder with a .mp4 extension. convertVideoUrlToThumbnail
    // in the companion relies on this exact layout.
    fun getProductVideoUrl(videoNum: String) = properties["Video_Name_$videoNum"]?.let { resolveMediaUrl("$mediaPath/Videos/$it.mp4") }

    // The augmentedRealityImage field takes priority and is read from the AugmentedReality size
    // folder. The Augmented_Reality_Image property is used only as a fallback and is read from the
    // ordinary Product folder.
    fun getARImage(size: ImageSize): String? {
        return augmentedRealityImage?.let { resolveMediaUrl("$mediaPath/AugmentedReality${size.sizeName}/$it") }
            ?: properties["Augmented_Reality_Image"]?.let { resolveMediaUrl("$mediaPath/Product${size.sizeName}/$it") }
    }

    val formattedBrandName: String?
        get() = brandName?.unescapeHtml()

    // Non-blank bullets are joined line by line. The result is null when nothing remains, so the
    // caller never gets an empty string.
    val displayBullets: String?
        get() = bullets.joinNonBlankLines().takeUnless { it.isNullOrEmpty() }?.unescapeHtml()

    val productSubtitle: String?
        get() = properties["Item_Subtitle"]?.unescapeHtml()

    // The result is in inches. When Increment_Unit is "feet" in any case, Increment is multiplied
    // by 12, so "3" becomes 36. Otherwise Increment is used as it stands. A missing or unparsable
    // Increment gives 1.
    val carpetCutIncrement: Int
        get() = if (properties["Increment_Unit"].equals("feet", ignoreCase = true)) properties["Increment"]?.parseInt()?.let { it * 12 } ?: 1 else properties["Increment"]?.parseInt() ?: 1

    // safety data sheets as numbered documents
    val safetyDataSheetDetails: List<FileDetail>
        get() = safetyDataSheets.mapIndexed { index, link -> FileDetail(link, "SDS Document (${index + 1})") }

    // safety data sheets followed by the other pdf documents
    val allDocumentDetails: List<FileDetail>
        get() = safetyDataSheetDetails + pdfDetails.map { it.copy(title = it.title?.unescapeHtml()) }

    // This override only calls the BaseProduct default. Its effect is to carry @IgnoredOnParcel;
    // the same holds for the other one-line super overrides below.
    @IgnoredOnParcel override val formattedTitle: String? get() = super.formattedTitle

    @IgnoredOnParcel override val accessibleTitle: String? get() = super.accessibleTitle

    // This divides the inch value by 12, so 30 inches gives 2.5 feet.
    val assembledWidthFeet: Double
        get() = assembledWidthInches / 12

    // The Assembled_Width property takes priority over the width field. If the property is present
    // but does not parse, the code also falls back to width.
    val assembledWidthInches: Double
        get() = properties["Assembled_Width"]?.parseDouble() ?: width

    val assembledWidthString: String
        get() = "${assembledWidthFeet.trimTrailingZeros()} ft"

    val assembledWidthStringShortHand: String
        get() = "${assembledWidthFeet.trimTrailingZeros()}'"

    // All three buying-guide values read the same buying_guide_link property. The first two
    // extract parts of it through UrlId.valueFrom, and the third resolves the whole link as a URL.
    val buyingGuideCategoryId: String?
        get() = UrlId.C.valueFrom(properties["buying_guide_link"])

    val buyingGuideCategoryName: String?
        get() = UrlId.CN.valueFrom(properties["buying_guide_link"])

    val buyingGuideLink: String?
        get() = properties["buying_guide_link"]?.resolveEnvironmentUrl()

    // Gift Card specific
    val giftCardMinValue: Int
        get() = properties["Price_Min"]?.parseInt() ?: 5

    val giftCardMaxValue: Int
        get() = properties["Price_Max"]?.parseInt() ?: 2000

    @IgnoredOnParcel val giftCardType: String? get() = specifications["GiftCard_Card_Type"]

    @IgnoredOnParcel val additionalContentCategory: String? get() = properties["AdditionalContent"]

    val brandLanding: String?
        get() = properties["Brand_Landing"]

    // imagePath includes the host while image does not; both use the LARGE primary image.
    @IgnoredOnParcel override val imagePath: String get() = getPrimaryImage(ImageSize.LARGE, true)

    override fun getImagePath(size: ImageSize): String? = super.getImagePath(size)

    @IgnoredOnParcel override val image: String get() = getPrimaryImage(ImageSize.LARGE, false)

    // Search can be shown only for items with no itemType that are not components of a fixed
    // bundle.
    @IgnoredOnParcel val canShowSearch: Boolean get() = itemType == null && !fixedBundleComponent

    // The "Hide" match is case-sensitive and may appear anywhere in the value.
    @IgnoredOnParcel val overrideProductStoreAvailabilityText: Boolean get() = properties["overrideProductStoreAvailabilityText"]?.contains("Hide") == true

    @IgnoredOnParcel val fullVendorImagePath: String? get() = vendorLogoImage?.let { resolveMediaUrl(it) }

    @IgnoredOnParcel val designAndBuyType: String? get() = properties["DesignAndBuyType"]

    val optionalAccessoriesTitle: String get() = properties["optional_accessories_title"] ?: "Optional Accessories"

    // An http link is upgraded to https and resolved, then the sku is appended as a query
    // parameter. "&" is used when the URL already has a "?key=value" part and "?" otherwise, so
    // ".../d?a=1" becomes ".../d?a=1&bralalinSku=<sku>".
    val designerImageLink: String? get() = properties["Designer_Link"]?.replace("http://", "https://")?.resolveEnvironmentUrl()?.let { "$it${if ("\\?.+=".toRegex().containsMatchIn(it)) "&" else "?"}bralalinSku=$sku" }

    val designerImagePath: String? get() = properties["Designer_Image_Path_Mobile"]?.resolveEnvironmentUrl()

    // A designer image is shown only when both the image path and the link are non-empty.
    val hasDesignerImage: Boolean get() = designerImagePath.isNotEmpty() && designerImageLink.isNotEmpty()

    val maxPurchaseQuantity: String? get() = properties["Maximum_Qty"]

    override val productUrl: String? get() = seoUrl?.resolveEnvironmentUrl()

    @IgnoredOnParcel override val productIdentifier: String? get() = super.productIdentifier

    @IgnoredOnParcel override val productIdentifierType: ProductType? get() = super.productIdentifierType

    @IgnoredOnParcel override val hasDisplayableSku: Boolean get() = super.hasDisplayableSku

    @IgnoredOnParcel override val displaySku: String? get() = super.displaySku

    // Besides the base check, the sku must equal openSku exactly.
    @IgnoredOnParcel override val isOpenSku: Boolean get() = super.isOpenSku && sku == openSku

    // The anchor is added only for a non-zero returnCode, so a returnCode of 3 appends
    // "#returnCode3".
    val returnPolicyUrl: String get() = "/main/c-${Categories.RETURN_POLICY.id}.htm".resolveEnvironmentUrl() + if (returnCode == 0) "" else "#returnCode$returnCode"

    @IgnoredOnParcel val listOfFaq get() = faq.toList()

    val heroBullet: String? get() = properties["Hero_Bullet"]?.unescapeHtml()

    val specIsTruss get() = properties["Spec_Is_Truss"].equals("true", ignoreCase = true)

    // parseDoubleOrZero covers unparsable text, and the elvis operator covers a missing key, so
    // the result is never null.
    val specRValueMultiplier: Double get() = properties["Spec_rValueMultiplier"]?.parseDoubleOrZero() ?: 0.0

    val specRValueExponent: Double get() = properties["Spec_rValueExponent"]?.parseDoubleOrZero() ?: 0.0

    // An e-gift card is a gift card whose variationValue is "EGIFTCARD" in any case. Every other
    // gift card counts as physical.
    val isEGiftCard: Boolean get() = isGiftCard && variationValue.equals("EGIFTCARD", ignoreCase = true)

    val isPhysicalGiftCard: Boolean get() = isGiftCard && !isEGiftCard

    val hasGiftCardInfo: Boolean get() = properties.containsKey("Gift_Card_Info")

    // Weights below 0.01 give null, so 0.005 yields nothing while 2.5 yields "2.5 lbs".
    val weightString: String? get() = weight.takeUnless { it < .01 }?.let { "$it lbs" }

    // The price is approximate only for an MML parent whose openSku starts with "100".
    val hasApproximatePrice: Boolean get() = mmlParent && openSku?.startsWith("100") == true

    // mmlParent is checked first, so a product that is both an MML parent and a fixed bundle
    // parent gets "mml_roll_up".
    override val cartLineType: String
        get() = when {
            mmlParent -> "mml_roll_up"
            fixedBundleParent -> "fixed_bundle_roll_up"
            else -> super.cartLineType
        }

    // The returns inside let leave the getter as soon as a value is found. Sources are tried in
    // this order: the nominal width, then DD_Var_1 when it contains "W x", then the actual width.
    val doorArWidth: Double?
        get() {
            properties["Spec_Nominal Door Width"]?.let { return convertDoorArMeasurementToDouble(it) }
            properties["DD_Var_1"]?.takeIf { it.contains("W x") }
                ?.let { return convertDoorArDDVarToDouble(it, width = true) }
            // the actual size is only used when no rough opening or frame size is given
            if (properties["Spec_Rough Opening Width"] == null && properties["Spec_Frame Width"] == null) {
                properties["Spec_Actual Door Width"]?.let { return convertDoorArMeasurementToDouble(it) }
            }
            return null
        }

    // This mirrors doorArWidth in the same order of sources, but for height, and it reads the
    // second part of DD_Var_1.
    val doorArHeight: Double?
        get() {
            properties["Spec_Nominal Door Height"]?.let { return convertDoorArMeasurementToDouble(it) }
            properties["DD_Var_1"]?.takeIf { it.contains("W x") }
                ?.let { return convertDoorArDDVarToDouble(it, width = false) }
            // the actual size is only used when no rough opening or frame size is given
            if (properties["Spec_Rough Opening Height"] == null && properties["Spec_Frame Height"] == null) {
                properties["Spec_Actual Door Height"]?.let { return convertDoorArMeasurementToDouble(it) }
            }
            return null
        }

    // The depth is a fixed 0.1 and is never null, so shouldShowDoorAR depends only on the image,
    // width and height.
    val doorArDepth: Double? get() = 0.1

    val hasARImage: Boolean
        get() = augmentedRealityImage != null || properties["Augmented_Reality_Image"] != null

    val shouldShowDoorAR: Boolean
        get() = hasARImage && doorArWidth != null && doorArHeight != null && doorArDepth != null

    // This is true when the unit is not feet and Increment is not exactly the text "12". A missing
    // Increment, or "12.0", still counts as not twelve.
    val showShowCarpetCutInches: Boolean
        get() {
            val isFeet = properties["Increment_Unit"].equals("feet", ignoreCase = true)
            val incrementNotTwelve = properties["Increment"] != "12"

            return !isFeet && incrementNotTwelve
        }

    // These four values are the Min and Max properties in inches. They apply only for the matching
    // itemType and are 0 for any other type or for unparsable text.
    val carpetCutMinInches: Int
        get() = if (itemType == ItemType.CARPET_CUT) properties["Min"].parseIntOrZero() else 0
    val carpetCutMaxTotalInches: Int
        get() = if (itemType == ItemType.CARPET_CUT) properties["Max"].parseIntOrZero() else 0
    val steelCutMinInches: Int
        get() = if (itemType == ItemType.STEEL_SQUARE) properties["Min"].parseIntOrZero() else 0
    val steelCutMaxInches: Int
        get() = if (itemType == ItemType.STEEL_SQUARE) properties["Max"].parseIntOrZero() else 0

    // Inches are split into feet and remaining inches, so 150 becomes (12, 6). A value of 0 gives
    // null, which means a zero limit is treated as absent.
    val carpetCutMinFeetAndInches: Pair<Int, Int>?
        get() = carpetCutMinInches.let { if (it == 0) null else it / 12 to it % 12 }
    val carpetCutMaxFeetAndInches: Pair<Int, Int>?
        get() = carpetCutMaxTotalInches.let { if (it == 0) null else it / 12 to it % 12 }
    val steelCutMinFeetAndInches: Pair<Int, Int>?
        get() = steelCutMinInches.let { if (it == 0) null else it / 12 to it % 12 }
    val steelCutMaxFeetAndInches: Pair<Int, Int>?
        get() = steelCutMaxInches.let { if (it == 0) null else it / 12 to it % 12 }

    // For 150 inches this gives 12' 6". Item types other than carpet cut and steel square give
    // null.
    val formattedMinFeetAndInches: String?
        get() = when (itemType) {
            ItemType.CARPET_CUT -> carpetCutMinFeetAndInches?.let { (feet, inches) -> "$feet' $inches\"" }
            ItemType.STEEL_SQUARE -> steelCutMinFeetAndInches?.let { (feet, inches) -> "$feet' $inches\"" }
            else -> null
        }

    val formattedMaxFeetAndInches: String?
        get() = when (itemType) {
            ItemType.CARPET_CUT -> carpetCutMaxFeetAndInches?.let { (feet, inches) -> "$feet' $inches\"" }
            ItemType.STEEL_SQUARE -> steelCutMaxFeetAndInches?.let { (feet, inches) -> "$feet' $inches\"" }
            else -> null
        }

    // Only the text "true", in any case, gives true. A missing key gives false.
    val isTrain get() = properties["Is_Train"].toBoolean()

    @IgnoredOnParcel override val fullProduct: ProductDetails? get() = super.fullProduct

    @IgnoredOnParcel override val showPricingByType: Boolean get() = super.showPricingByType

    override val isGiftCard: Boolean get() = super.isGiftCard

    override val isCarpetCut: Boolean get() = super.isCarpetCut

    override val isSteelCut: Boolean get() = super.isSteelCut

    override val isCustomCut: Boolean get() = super.isCustomCut

    // The {{width-value}} placeholder in the managed statement is replaced with Spec_Overall
    // Width. The result is null when the item is not a steel cut, when the verbiage text is null,
    // or when the property is missing.
    val steelPanelSizeStatementText: String?
        get() = if (isSteelCut) ManagedVerbiage.STEEL_WIDTH_STATEMENT.text()?.let { statement -> properties["Spec_Overall Width"]?.let { statement.replace("{{width-value}}", it) } } else null

    companion object {
        const val EACH = "each"

        private const val VIDEO_URL_PATH = "/Videos/"
        private const val VIDEO_URL_EXT = ".mp4"
        private const val VIDEO_THUMBNAIL_PATH = "/ThumbnailImages/"
        private const val VIDEO_THUMBNAIL_EXT = "Thumbnail.jpg"

        /**
         * Every occurrence of the path and of the extension is swapped, so "m/Videos/x.mp4"
         * becomes "m/ThumbnailImages/xThumbnail.jpg". convertVideoThumbnailToUrl reverses this.
         */
        fun convertVideoUrlToThumbnail(url: String) = url.replace(VIDEO_URL_PATH, VIDEO_THUMBNAIL_PATH).replace(VIDEO_URL_EXT, VIDEO_THUMBNAIL_EXT)

        fun convertVideoThumbnailToUrl(thumbnail: String) = thumbnail.replace(VIDEO_THUMBNAIL_PATH, VIDEO_URL_PATH).replace(VIDEO_THUMBNAIL_EXT, VIDEO_URL_EXT)

        /**
         * The text is split on the letter x in either case, and only the first two pieces are
         * read. For "36\" W x 80\" H", width gives "36\" W", which becomes "36" and then 36.0;
         * height gives 80.0 the same way.
         */
        private fun convertDoorArDDVarToDouble(measurement: String, width: Boolean): Double? {
            val split = measurement.split("x", ignoreCase = true)
            if (split.size <= 1) {
                return null
            }
            // Both markers are stripped from either piece, so the same code serves width and
            // height.
            val result = split[if (width) 0 else 1].trim()
                .replace(oldValue = "\" W", newValue = "")
                .replace(oldValue = "\" H", newValue = "")
            return result.parseDoubleOrZero()
        }

        /**
         * A value such as "34-1/2 inch" loses " inch", splits at "-", and gives 34 + 1/2 = 34.5.
         * Without a "-" only the whole number is returned.
         */
        private fun convertDoorArMeasurementToDouble(measurement: String): Double {
            val inchValue = measurement.replace(" inch", "")
            // a whole number with an optional fraction, e.g. "34-1/2"
            val list = inchValue.split("-")
            val wholeNumber: Double = list[0].parseDoubleOrZero()
            if (list.size <= 1) {
                return wholeNumber
            }
            val fractionSplit = list[1].trim().split("/")
            // A fraction part with no "/" is ignored, and only the whole number is kept.
            if (fractionSplit.size < 2) {
                return wholeNumber
            }

            val fractionNumerator: Double = fractionSplit[0].parseDoubleOrZero()
            val fractionDenominator: Double = fractionSplit[1].parseDoubleOrZero()

            // A zero or unparsable numerator or denominator drops the fraction, which also avoids
            // dividing by zero.
            if (fractionNumerator > 0.0 && fractionDenominator > 0.0) {
                return wholeNumber + fractionNumerator / fractionDenominator
            }
            return wholeNumber
        }
    }
}

/**
 * These defaults match the literal defaults in giftCardMinValue and giftCardMaxValue.
 */
const val DEFAULT_PRICE_MAX = 2000
const val DEFAULT_PRICE_MIN = 5

// Product Properties
const val AR_IMAGE: String = "Augmented_Reality_Image"
/**
 * These keys match string literals used directly in Product's getters, so changing a value here
 * does not change what those getters read.
 */
const val BRAND_LANDING: String = "Brand_Landing"
const val ASSEMBLED_WIDTH: String = "Assembled_Width"

const val MAX_QTY: String = "Maximum_Qty"

/**
 * These match the keys read by giftCardMinValue and giftCardMaxValue.
 */
const val PRICE_MIN_PROPERTY: String = "Price_Min"
const val PRICE_MAX_PROPERTY: String = "Price_Max"

// Shipping properties
const val IS_TRAIN: String = "Is_Train"
const val FREIGHT_CHARGE: String = "Freight_Charge"
const val LINE_ITEM_FREIGHT: String = "Line_Item_Freight"
