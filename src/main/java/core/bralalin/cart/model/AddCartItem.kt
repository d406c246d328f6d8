/*
 * Describes one line to add to the cart as a serializable request, along with helpers that build
 * the custom properties such a line can carry. The primary constructor takes every field directly.
 * The secondary constructor derives the item id, line type and option flag from a
 * ProductActionable, and turns accessory ids into linked lines. The companion's builders return
 * lists of CartLineCustomProperty, meant to be passed in as customProperties, keyed by the
 * constants declared beside them.
 */
package core.bralalin.cart.model

import core.bralalin.cart.CartManager
import core.bralalin.products.model.Accessory
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.ProductIdentityAdapter
import kotlinx.serialization.Serializable

/**
 * The itemId field implements ProductIdentityAdapter. Every defaulted field falls back to empty or
 * null, except preferredGetItType, whose default calls CartManager.getDefaultGetItType() each time
 * an instance is built without it. An explicit null passed to the primary constructor is kept as
 * null.
 */
@Serializable
data class AddCartItem(
    override val itemId: String,
    val cartLineType: String,
    val fromList: FromList? = null,
    val quantity: Int,
    val sequenceId: Int = 0,
    val selectedProtectionPlanSku: String? = null,
    val factoryInstalledOptionIds: List<String> = emptyList(),
    val factoryInstalledOptionsAvailable: Boolean,
    val customProperties: List<CartLineCustomProperty> = emptyList(),
    val configurationChoiceIds: List<String> = emptyList(),
    val linkedLines: List<AddLinkedLine> = emptyList(),
    val preferredGetItType: GetItType? = CartManager.getDefaultGetItType(),
    val analytics: Map<String, String> = emptyMap(),
): ProductIdentityAdapter {

    /**
     * Unlike the primary constructor, a null preferredGetItType here falls back to
     * CartManager.getDefaultGetItType(). Each accessory becomes a linked line with the parent's
     * quantity. The OPTIONAL_ACCESSORY analytics entry is kept only for an Accessory with a
     * non-null parent line id; filterValues drops null values, which is what makes the Map<String,
     * String> cast hold.
     */
    constructor(
        productActionable: ProductActionable,
        fromList: FromList? = null,
        quantity: Int,
        sequenceId: Int = 0,
        selectedProtectionPlanSku: String? = null,
        factoryInstalledOptionIds: List<String> = emptyList(),
        customProperties: List<CartLineCustomProperty> = emptyList(),
        configurationChoiceIds: List<String> = emptyList(),
        preferredGetItType: GetItType? = CartManager.getDefaultGetItType(),
        accessoryIds: List<String> = emptyList(),
        parentLineIdForOptionalAccessory: String? = null
    ) : this(
        itemId = requireNotNull(productActionable.itemId),
        cartLineType = productActionable.cartLineType,
        fromList = fromList,
        quantity = quantity,
        sequenceId = sequenceId,
        selectedProtectionPlanSku = selectedProtectionPlanSku,
        factoryInstalledOptionIds = factoryInstalledOptionIds,
        factoryInstalledOptionsAvailable = productActionable.hasFioOptions,
        customProperties = customProperties,
        configurationChoiceIds = configurationChoiceIds,
        preferredGetItType = preferredGetItType ?: CartManager.getDefaultGetItType(),
        // gift cards get no linked accessory lines
        linkedLines = accessoryIds.map { AddLinkedLine(itemId = it, quantity = quantity) }
            .takeUnless { productActionable.isGiftCard } ?: emptyList(),
        analytics = mapOf(
            "OPTIONAL_ACCESSORY" to if(productActionable is Accessory) parentLineIdForOptionalAccessory else null
        ).filterValues { it is String } as Map<String, String>
    )

    /**
     * Key strings and builders shared by callers that assemble customProperties; the builders need
     * no instance.
     */
    companion object{
        // Written by the measurement builders with the total length in inches as a decimal string.
        const val PRIMARY_MEASUREMENT_KEY = "PRIMARY_MEASUREMENT"
        const val PRIMARY_MIN_KEY = "PRIMARY_MIN"
        const val PRIMARY_MAX_KEY = "PRIMARY_MAX"
        const val PRIMARY_INCREMENT_KEY = "PRIMARY_INCREMENT"

        const val SECONDARY_MEASUREMENT_KEY = "SECONDARY_MEASUREMENT"

        @Deprecated("Remove when feature flag enableNewCustomOneDimAfterFix is turned on")
        const val SECONDARY_MIN_KEY = "SECONDARY_MIN"

        @Deprecated("Remove when feature flag enableNewCustomOneDimAfterFix is turned on")
        const val SECONDARY_MAX_KEY = "SECONDARY_MAX"

        @Deprecated("Remove when feature flag enableNewCustomOneDimAfterFix is turned on")
        const val SECONDARY_INCREMENT_KEY = "SECONDARY_INCREMENT"

        const val MOUNT_TYPE_KEY = "MOUNT_TYPE"

        const val GIFT_CARD_TO_KEY = "GIFT_CARD_TO"
        const val GIFT_CARD_FROM_KEY = "GIFT_CARD_FROM"
        const val GIFT_CARD_MESSAGE_KEY = "GIFT_CARD_MESSAGE"
        const val GIFT_CARD_AMOUNT_KEY = "GIFT_CARD_AMOUNT"
        // The constant's name and its wire value differ; eGiftCardProperties writes the lowercased
        // address under this value.
        const val GIFT_CARD_EMAIL_KEY = "GIFT_CARD_RECIPIENT_EMAIL"
        const val GIFT_CARD_BACKER_KEY = "GIFT_CARD_BACKER_ITEM_ID"
        const val GIFT_CARD_TYPE_KEY = "GIFT_CARD_TYPE"

        // Feet are converted in Int arithmetic before the result becomes a Double, e.g. 5 ft 7 in
        // gives 60.0 + 7 = 67.0. Neither input is range-checked, so negative or oversized inches
        // pass through unchanged.
        fun getTotalMeasurementInches(feet: Int, inches: Int)  = ( feet * 12 ).toDouble() + inches

        // Delegates to the Double overload, so both entry points produce the same property format.
        fun primaryMeasurementProperties(feet: Int, inches: Int) =
            primaryMeasurementProperties(getTotalMeasurementInches(feet, inches ) )

        fun secondaryMeasurementProperties(feet: Int, inches: Int) =
            secondaryMeasurementProperties( getTotalMeasurementInches(feet, inches ) )

        // Double.toString keeps a fractional part, so 67 inches is stored as "67.0" rather than
        // "67".
        fun primaryMeasurementProperties(totalInches: Double) = listOf(
            CartLineCustomProperty(PRIMARY_MEASUREMENT_KEY, totalInches.toString())
        )

        fun secondaryMeasurementProperties(totalInches: Double) = listOf(
            CartLineCustomProperty(SECONDARY_MEASUREMENT_KEY, totalInches.toString())
        )

        // Properties come out in the order to, from, message, amount, backer id, then type. Any
        // whose value is an empty string is dropped, so a blank message produces no message entry
        // at all.
        fun giftCardProperties(message: String, from: String, to: String, cardValue: String, giftCardAccessoryId: String, cardType: String?) =
            listOf(
                CartLineCustomProperty(GIFT_CARD_TO_KEY, to),
                CartLineCustomProperty(GIFT_CARD_FROM_KEY, from),
                CartLineCustomProperty(GIFT_CARD_MESSAGE_KEY, message),
                CartLineCustomProperty(GIFT_CARD_AMOUNT_KEY, cardValue),
                CartLineCustomProperty(GIFT_CARD_BACKER_KEY, giftCardAccessoryId)
            ).let {
                // A null cardType adds nothing, while an empty cardType is added here and then
                // removed by the filter below.
                if(cardType == null) it else it + CartLineCustomProperty(GIFT_CARD_TYPE_KEY, cardType)
            }.filter { it.value.isNotEmpty() }

        // Unlike giftCardProperties, this produces no backer id or type entry. The recipient email
        // is lowercased before the empty-value filter runs, so an empty email is still omitted.
        fun eGiftCardProperties(message: String, from: String, to: String, cardValue: String, giftCardEmail: String) =
            listOf(
                CartLineCustomProperty(GIFT_CARD_TO_KEY, to),
                CartLineCustomProperty(GIFT_CARD_FROM_KEY, from),
                CartLineCustomProperty(GIFT_CARD_MESSAGE_KEY, message),
                CartLineCustomProperty(GIFT_CARD_AMOUNT_KEY, cardValue),
                CartLineCustomProperty(GIFT_CARD_EMAIL_KEY, giftCardEmail.lowercase()),
            ).filter { it.value.isNotEmpty() }
    }
}
