/*
 * Derives cart and pricing flags from the itemType of whatever implements this interface.
 */
package core.bralalin.products.model

import core.bralalin.products.model.ItemType.CARPET_CUT
import core.bralalin.products.model.ItemType.CUSTOM_NO_MEASUREMENT
import core.bralalin.products.model.ItemType.GIFT_CARD
import core.bralalin.products.model.ItemType.STEEL_SQUARE

interface ItemTypeable {
    val itemType: ItemType?

    val cartLineType: String get() = ProductActionable.cartLineTypeMap[itemType] ?: "regular"

    /**
     * True for a null type or any type whose requiresMeasurementBefore is false, such as
     * CARPET_CUT or GIFT_CARD.
     */
    val showPricingByType: Boolean
        get() = itemType == null
                || itemType?.requiresMeasurementBefore == false
                || itemType == CUSTOM_NO_MEASUREMENT

    val isCarpetCut: Boolean
        get() = itemType == CARPET_CUT

    val isCustomCut: Boolean
        get() = itemType == CARPET_CUT || itemType == STEEL_SQUARE

    val isGiftCard: Boolean
        get() = itemType == GIFT_CARD

    val isSteelCut: Boolean
        get() = itemType == STEEL_SQUARE
}
