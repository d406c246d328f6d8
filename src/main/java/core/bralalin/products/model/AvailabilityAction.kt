package core.bralalin.products.model

import core.bralalin.networking.PagePath

/**
 * Defines the actions available from a [ProductDetails] [AvailabilityDetails]
 *
 * Where given, the url builder returns the page path of the action for the [ProductDetails]
 */
enum class AvailabilityAction(
    val urlBuilder: ((ProductDetails) -> String)? = null,
) {
    /**
     * Entries without a urlBuilder, such as these markers and STORE_MAPS, have no page path, so
     * callers must handle null.
     */
    BOLD,
    DANGER,
    LINE_BREAK,
    PROMPT_STORE({ PagePath.STORE_LOCATOR.path }),
    GIFT_CARD({ PagePath.GIFT_CARD_INFO.path }),
    /**
     * This is the only path that depends on the product: its itemId goes in the iid query
     * parameter.
     */
    STORE_AVAIL({ details -> "${PagePath.STORE_AVAILABILITY.path}?iid=${details.itemId}" }),
    STORE_DETAIL({ PagePath.STORE_DETAILS.path }),
    STORE_MAPS;
}
