/*
 * ShippingLine is a serializable checkout line item that also serves as a BaseProduct, taking most
 * product properties from BaseProduct's own implementations and supplying title, image and URL
 * from its own fields. Every other property is a getter that recomputes on each access and caches
 * nothing. These getters read the warnings and shippingDeliveryServices members to build warning
 * rows, a summary of selected services and whether the delivery choices are complete.
 */
package core.bralalin.checkout.model

import core.bralalin.MR
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.products.model.BaseProduct
import core.bralalin.products.model.ImageSize
import core.bralalin.utils.ImageInfo
import core.bralalin.utils.htmlLink
import core.utils.htmlToPlainText
import core.utils.http.json
import core.utils.http.stripScheme
import core.utils.isNotEmpty
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.desc.plus
import dev.icerock.moko.resources.format
import kotlinx.serialization.Serializable

@Serializable
data class ShippingLine(
    val quantity: Int,
    val packagingChargeAppliedMessage: String? = null,
    val switchToSameDayEligible: Boolean = false,
    val protectionPlanDescription: String? = null,
    override val sku: String? = null,
    val description: String,
    val modelNumber: String? = null,
    val imageUrl: String? = null,
    val overlayImageUrl: String? = null,
    val swatchOverlayImageUrl: String? = null,
    val shoppingListType: String? = null,
    val customProperties: List<String> = emptyList(),
    val unitPrice: Double = 0.0,
    val totalPrice: Double = 0.0,
    val wasPrice: Double = 0.0,
    val shippingCost: Double = 0.0,
    val rebateAmount: Double = 0.0,
    val totalDiscount: Double = 0.0,
    val compositeModelNumber: String?,
    val clearance: Boolean = false,
    val seoUrl: String? = null,
    override val itemId: String? = null
) : ShippingLineBase(), BaseProduct {

    //region BaseProduct
    override val productIdentifier get() = super<BaseProduct>.productIdentifier
    /**
     * These members forward to BaseProduct's implementation, naming that supertype explicitly;
     * only title, image and productUrl are derived from this class's fields.
     */
    override val productIdentifierType get() = super<BaseProduct>.productIdentifierType
    override fun getImagePath(size: ImageSize) = super<BaseProduct>.getImagePath(size)
    override val imagePath get() = super<BaseProduct>.imagePath
    /**
     * The description may hold HTML, so the title is converted to plain text before display.
     */
    override val title get() = description.htmlToPlainText()
    override val image get() = imageUrl
    //endregion

    override val isOpenSku get() = super<BaseProduct>.isOpenSku

    override val displaySku get() = super<BaseProduct>.displaySku

    override val hasDisplayableSku get() = super<BaseProduct>.hasDisplayableSku

    override val accessibleTitle get() = super<BaseProduct>.accessibleTitle

    override val formattedTitle get() = super<BaseProduct>.formattedTitle

    override val fullProduct get() = super<BaseProduct>.fullProduct

    /**
     * Null when seoUrl is null; otherwise the relative path is resolved against the current
     * environment.
     */
    override val productUrl: String?
        get() = seoUrl?.let { relativeURL ->
            resolveEnvironmentUrl(relativeURL)
        }

    val fromList: Boolean
        get() = shoppingListType.isNotEmpty()

    /**
     * Case-insensitive, so "List" and "LIST" also count as the user's own list.
     */
    val fromMyList: Boolean
        get() = shoppingListType.equals("list", ignoreCase = true)

    // Round-trips through JSON to get an independent copy
    fun deepCopy(): ShippingLine {
        // Only serialized properties survive the round trip, so the copy shares no mutable objects
        // with this instance.
        val serializedCopy = json.encodeToString(ShippingLine.serializer(), this)
        return json.decodeFromString(ShippingLine.serializer(), serializedCopy)
    }

    /**
     * wasPrice defaults to 0.0, so a line without a previous price is never on sale.
     */
    val isSale: Boolean
        get() = wasPrice > unitPrice

    /**
     * True when a list type is present but is not "list", as for a line added from someone else's
     * list.
     */
    val fromRegistry: Boolean
        get() = fromList && !fromMyList

    val displayString: String?
        get() =
            customProperties.filter {
                it.isNotBlank()
            }.joinToString(
                separator = "\n",
            ) {
                "\u2022 " + it.trim()
            }.takeIf {
                it.isNotEmpty()
            }

    internal val blockingWarnings: List<Warning>
        get() = warnings.filter {
            it.warningType == WarningType.BLOCKING
        }

    val htmlAttributedCheckoutWarningAndValidationText: List<Pair<ImageInfo, StringDesc>>
        get() {
            // Blocking warnings come first, shown with the alert icon in red; warnings with no
            // message are skipped.
            val queryWarnings: List<Pair<ImageInfo, StringDesc>> = blockingWarnings.mapNotNull { warning ->

                warning.message?.let {
                    ImageInfo(MR.images.alert, MR.colors.ErrorRed) to it.desc()
                }
            }

            val attributableText = warnings.filter {
                it.warningType == WarningType.NON_BLOCKING
            }.sortedBy {
                it.prop65Warning
            }.mapNotNull { warning ->
                warning.message?.let { text ->
                    if (warning.prop65Warning) {
                        val hrefText = "https://www.P65Warnings.ca.gov"
                        // The link shows the URL without its scheme as its visible text.
                        ImageInfo(MR.images.prop65Warning, null) to (MR.strings.Prop65WarningFormatString.format(text) + " - ".desc() + htmlLink(hrefText, hrefText.stripScheme()).desc())
                    } else {
                        ImageInfo(MR.images.info, MR.colors.FoundationNavyBlue) to text.desc()
                    }
                }
            }

            // Identical icon and text pairs appear only once, and the first occurrence keeps its
            // position.
            return (queryWarnings + attributableText).distinct()
        }

    val ableToContinueWithoutSelecting: Boolean
        get() {
            // Stays true only if no service offers options, so it is the negation of
            // hasDFSServices.
            var ableToProcessWithoutSelectAny = true
            for (service in shippingDeliveryServices) {
                if (service.options.isNotEmpty()) {
                    ableToProcessWithoutSelectAny = false
                }
            }
            return ableToProcessWithoutSelectAny
        }

    val anyServicesSelected: Boolean
        get() {
            return shippingDeliveryServices.any {
                it.selected == true
            }
        }

    val hasDFSServices: Boolean get() = shippingDeliveryServices.any { it.options.isNotEmpty() }

    val selectedServicesAsStringList: String
        get() {
            return buildString {
                allActiveDeliveryServiceQuestions.forEach {
                    // A question counts if it is selected itself or another service already covers
                    // it.
                    if (it.isSelected || it.getDeliveryServiceThatCoversThis(shippingDeliveryServices) != null) {
                        if (isNotEmpty()) {
                            append(", ")
                        }
                        append(it.selectedTitle)
                    }
                }

                // Returned when nothing qualified, so the result is never an empty string.
                if (isEmpty()) {
                    append("None selected")
                }
            }
        }

    val allActiveDeliveryServiceQuestions: MutableList<CheckoutDeliveryService>
        get() {
            // Each service is followed directly by its active follow-up questions, and a new list
            // is built on every access.
            return shippingDeliveryServices.flatMap {
                mutableListOf<CheckoutDeliveryService>().apply {
                    add(it)
                    addAll(it.activeFollowUpDeliveryServices)
                }
            }.toMutableList()
        }

    /**
     * With no services the line is decided. If no service has options, one answered question is
     * enough. Otherwise every question needs a non-null selected value, and an explicit false
     * still counts as answered.
     */
    val areServicesDecided: Boolean
        get() = if (shippingDeliveryServices.isEmpty())
            true
        else if (ableToContinueWithoutSelecting)
            allActiveDeliveryServiceQuestions.any { it.selected != null }
        else
            allActiveDeliveryServiceQuestions.all { it.selected != null }
}
