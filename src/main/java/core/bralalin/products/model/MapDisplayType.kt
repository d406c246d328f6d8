/*
 * Serializable price display modes, whose properties decide whether the price or rebate may show
 * and which label replaces them.
 */
package core.bralalin.products.model

import core.bralalin.managedverbiage.ManagedVerbiage
import kotlinx.serialization.Serializable

@Serializable
enum class MapDisplayType {
        MAP_PRICE_ONLY,
        NORMAL,
        VIEW_PRICE_IN_CART,
        VIEW_PRICE_IN_CHECKOUT,
        REBATE_VIEW_IN_CHECKOUT,
        REBATE_VIEW_IN_CART,
        CHECKOUT_REBATE_NOT_DISPLAYED
;

    /**
     * The price itself, not only the rebate, stays hidden until the cart or checkout.
     */
    val strictMapPricing: Boolean
        get() = this == VIEW_PRICE_IN_CART || this == VIEW_PRICE_IN_CHECKOUT

    /**
     * False for the three rebate-named modes, so rebates still show in every other mode, including
     * both VIEW_PRICE ones.
     */
    val canShowRebate: Boolean
        get() = this != REBATE_VIEW_IN_CART && this != REBATE_VIEW_IN_CHECKOUT && this != CHECKOUT_REBATE_NOT_DISPLAYED

    /**
     * True for every mode except MAP_PRICE_ONLY and NORMAL.
     */
    val hidePricing: Boolean
        get() = this == VIEW_PRICE_IN_CART || this == VIEW_PRICE_IN_CHECKOUT || this == REBATE_VIEW_IN_CART || this == REBATE_VIEW_IN_CHECKOUT || this == CHECKOUT_REBATE_NOT_DISPLAYED

    /**
     * CHECKOUT_REBATE_NOT_DISPLAYED gets null here, while getMapPriceText still gives it a
     * checkout label.
     */
    val mapPriceRebateText: String?
        get() = when (this) {
            REBATE_VIEW_IN_CHECKOUT,
            VIEW_PRICE_IN_CHECKOUT -> "View Rebate Amount in Checkout"
            REBATE_VIEW_IN_CART,
            VIEW_PRICE_IN_CART -> "View Rebate Amount in Cart"
            else -> null
        }

    /**
     * Checkout modes and cart modes each use a managed verbiage label when hasRebate is true and a
     * fixed string otherwise. MAP_PRICE_ONLY and NORMAL give null.
     */
    fun getMapPriceText(hasRebate: Boolean): String? = when (this) {
        REBATE_VIEW_IN_CHECKOUT,
        CHECKOUT_REBATE_NOT_DISPLAYED,
        VIEW_PRICE_IN_CHECKOUT -> if (hasRebate) ManagedVerbiage.REBATE_MAP_CHECKOUT_LABEL() else "View Price In Checkout"
        REBATE_VIEW_IN_CART,
        VIEW_PRICE_IN_CART -> if (hasRebate) ManagedVerbiage.REBATE_MAP_CART_LABEL() else "View Price In Cart"
        else -> null
    }
}
