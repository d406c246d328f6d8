/*
 * Describes one line to add to a cart as a serializable request body: item, quantity, line type,
 * optional shopping-list or registry links, protection plan, factory options, accessories and
 * key/value custom properties. Both secondary constructors delegate to the primary one. The
 * companion builds custom property lists for gift cards and secondary measurements from its key
 * constants, for callers to pass as customProperties.
 */
package core.bralalin.cart.model

import kotlin.math.max
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, decoding fails when itemId, cartLineType or sequenceId is missing
 * from the input, even though sequenceId has a default of 1.
 */
@Serializable
class AddCartItemDTO(
    @Required val itemId: String,
    var shoppingListId: String? = null,
    var shoppingListType: String? = null,
    var registryOwnerId: String? = null,
    val quantity: Int,
    @Required val cartLineType: String,
    var selectedProtectionPlanSku: String? = null,
    var factoryInstalledOptions: List<String>? = emptyList(),
    var noFactoryInstalledOptionsSelected: Boolean? = null,
    var requiredAccessories: List<String> = emptyList(),
    @Required val sequenceId: Int = 1,
    var customProperties: List<CartLineCustomProperty> = emptyList(),
    var configurationChoiceIds: List<String> = emptyList()
){

    /**
     * Takes the line type first and the item second, and i is the quantity; every other field
     * keeps its default, so sequenceId is 1 and the list fields are null.
     */
    constructor(lineType: String, itemId: String, i: Int) : this(itemId, quantity = i, cartLineType = lineType)
    /**
     * A null listBundle leaves shoppingListId, shoppingListType and registryOwnerId all null; any
     * other bundle copies its three values into those fields.
     */
    constructor(itemId: String, listBundle: ListBundle?, quantity: Int, cartLineType: String, selectedProtectionPlanSku: String? = null, factoryInstalledOptions: List<String>? = listOf(), noFactoryInstalledOptionsSelected: Boolean? = null, requiredAccessories: List<String> = listOf(), sequenceId: Int = 1, customProperties: List<CartLineCustomProperty> = listOf(), configurationChoiceIds: List<String> = emptyList()) : this(
        itemId,
        listBundle?.shoppingListId,
        listBundle?.shoppingListType,
        listBundle?.registryOwnerId,
        quantity,
        cartLineType,
        selectedProtectionPlanSku,
        factoryInstalledOptions,
        noFactoryInstalledOptionsSelected,
        requiredAccessories,
        sequenceId,
        customProperties = customProperties,
        configurationChoiceIds = configurationChoiceIds
    )

    companion object {
        const val MOUNT_TYPE_KEY = "mount_type"

        const val PRIMARY_INCREMENT_KEY = "PRIMARY_INCREMENT"
        const val PRIMARY_MIN_KEY = "PRIMARY_MIN"
        const val PRIMARY_MAX_KEY = "PRIMARY_MAX"
        const val PRIMARY_MEASUREMENT_KEY = "primary_measurement"

        const val SECONDARY_INCREMENT_KEY = "SECONDARY_INCREMENT"
        const val SECONDARY_MIN_KEY = "SECONDARY_MIN"
        const val SECONDARY_MAX_KEY = "SECONDARY_MAX"
        const val SECONDARY_MEASUREMENT_KEY = "secondary_measurement"

        const val GIFT_CARD_TO_KEY = "gift_card_to"
        const val GIFT_CARD_FROM_KEY = "gift_card_from"
        const val GIFT_CARD_MESSAGE_KEY = "gift_card_message"
        const val GIFT_CARD_AMOUNT_KEY = "gift_card_amount"
        const val GIFT_CARD_TYPE_KEY = "gift_card_type"

        const val GIFT_CARD_EMAIL_KEY = "gift_card_recipient_email"
        const val GIFT_CARD_BACKER_KEY = "gift_card_backer_item_id"

        // Entries with an empty value are dropped, so a blank message gives four properties
        // instead of five; no type or backer entry is added here.
        fun eGiftCardProperties(message: String, from: String, to: String, cardValue: String, giftCardEmail: String): List<CartLineCustomProperty> {
            return listOf(
                CartLineCustomProperty(GIFT_CARD_TO_KEY, to),
                CartLineCustomProperty(GIFT_CARD_FROM_KEY, from),
                CartLineCustomProperty(GIFT_CARD_MESSAGE_KEY, message),
                CartLineCustomProperty(GIFT_CARD_AMOUNT_KEY, cardValue),
                CartLineCustomProperty(GIFT_CARD_EMAIL_KEY, giftCardEmail),
            ).filter { it.value.isNotEmpty() }
        }

        fun giftCardProperties(message: String, from: String, to: String, cardValue: String, giftCardAccessoryId: String, giftCardCode: String?): List<CartLineCustomProperty> {
            val customProperties = listOf(
                CartLineCustomProperty(GIFT_CARD_TO_KEY, to),
                CartLineCustomProperty(GIFT_CARD_FROM_KEY, from),
                CartLineCustomProperty(GIFT_CARD_MESSAGE_KEY, message),
                CartLineCustomProperty(GIFT_CARD_AMOUNT_KEY, cardValue),
                CartLineCustomProperty(GIFT_CARD_BACKER_KEY, giftCardAccessoryId),
            )
            // A null giftCardCode adds no type entry, otherwise the type entry comes first; an
            // empty code is removed by the same empty-value filter as the other fields.
            return (giftCardCode?.let { listOf(CartLineCustomProperty(GIFT_CARD_TYPE_KEY, it)) } ?: emptyList()).plus(customProperties).filter { it.value.isNotEmpty() }
        }

        fun secondaryMeasurementProperties(feet: Int, inch: Int): List<CartLineCustomProperty> {
            // Feet below 1 count as 1 and inches are clamped to 0..11, so feet 0 and inch 5 give
            // 17, and feet 3 and inch 14 give 47.
            val feetToInch = max(1, feet) * 12
            val clampedInch = inch.coerceIn(0, 11)
            val totalInch = feetToInch + clampedInch
            return secondaryMeasurementProperties(totalInch)
        }
        // The single property holds the total as a decimal string; this overload does no clamping.
        fun secondaryMeasurementProperties(totalInch: Int): List<CartLineCustomProperty> {
            return listOf(CartLineCustomProperty(SECONDARY_MEASUREMENT_KEY, "$totalInch"))
        }
    }
}
