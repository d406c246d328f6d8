/*
 * Works out which price labels, amounts and rebates a product surface shows, and does all of it
 * once in init. It first turns the list and sale prices into per-alternate-unit figures when
 * alternate pricing applies. It then takes one of two paths: a hidden-price path when the minimum
 * advertised price rules hide the price on this page, and a normal path otherwise. Next it picks
 * the rebates to show, scaled per unit in the same way, and, off the product details page, chains
 * the chosen price and the positive rebates into math steps. The getters only format the stored
 * everyday and sale prices.
 */
package core.bralalin.products.model.pricing

import core.bralalin.products.model.MapDisplayType
import core.bralalin.products.model.MapDisplayType.CHECKOUT_REBATE_NOT_DISPLAYED
import core.bralalin.products.model.MapDisplayType.REBATE_VIEW_IN_CART
import core.bralalin.products.model.MapDisplayType.REBATE_VIEW_IN_CHECKOUT
import core.bralalin.products.model.MathStep
import core.bralalin.products.model.PriceStyle.DANGER
import core.bralalin.products.model.PriceStyle.NORMAL
import core.bralalin.products.model.PriceStyle.STRIKETHROUGH_PRICE
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductActionSource.PRODUCT_DETAILS
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.ProductDetails
import core.utils.formatPrice

/**
 * alternateUnitQuantity only takes effect when the product displays an alternate price and the
 * value is above zero; null or zero leaves prices and rebates per item.
 */
class DiscountMath(
        productDetails: ProductActionable,
        isVolPricing: Boolean,
        mapDisplayType: MapDisplayType,
        mapDisplayPage: PricingCalculations.MapDisplayPage,
        source: ProductActionSource,
        alternateUnitQuantity: Double?
) {
    /**
     * @param productDetails [ProductActionable] details of product in view
     * @param isVolPricing true if user has quantity that warranted use of bulk pricing
     * @param mapDisplayType the map display type used to decide whether prices are hidden and rebates shown
     * @param mapDisplayPage the page the prices are displayed on
     * @param source the screen the product is being viewed on
     *
     * Values that may be independently displayed on the product surface:
     *  @param edlpLabel Everyday low price, or other list price label. May be null.
     *  @param salePriceLabel Sale price, or other discount price label. May be null.
     *  @param saleEndText end of sale text, only set on product details pages. May be null.
     */
    var edlpLabel: String? = null
    /**
     * Price in the everyday slot; on the hidden-price path this can be the minimum advertised
     * price itself rather than the list price.
     */
    var edlp: Double? = null
    var salePriceLabel: String? = null
    var salePrice: Double? = null

    var saleEndText: String? = null

    /**
     * Stays empty on the product details page; elsewhere it holds one price step followed by the
     * rebate steps.
     */
    var mathSteps: List<MathStep> = emptyList()

    val shouldStrikethroughEdlp: Boolean

    /**
     * @return All forms of rebates
     */
    val rebates: List<PricingRebate>

    init {
        // Rounded up to the cent per alternate unit: a 10.00 list price over 3 units gives 3.333…,
        // which becomes 3.34.
        val listPriceUnit = if (
            productDetails.displayAlternatePrice &&
            alternateUnitQuantity != null &&
            alternateUnitQuantity > 0
        ) {
            (productDetails.listPrice / alternateUnitQuantity.toDouble()).alternateUnitPricing(roundUp = true)

        } else {
            productDetails.listPrice
        }

        // Uses the same conversion as the list price, so isOnSale compares the two prices on the
        // same unit.
        val salePriceUnit = if (
            productDetails.displayAlternatePrice &&
            alternateUnitQuantity != null &&
            alternateUnitQuantity > 0
        ) {
            (productDetails.salePrice / alternateUnitQuantity.toDouble()).alternateUnitPricing(roundUp = true)
        } else {
            productDetails.salePrice
        }

        // A zero sale price never counts as a sale, even though it is below the list price.
        val isOnSale = listPriceUnit > salePriceUnit && salePriceUnit > 0.0
        val hasRebate = productDetails.hasRebate
        val isClearance = productDetails.isClearance
        val minimumAdvertisedPrice = productDetails.minimumAdvertisedPrice

        val isPriceTooLow = PricingCalculations.shouldHidePriceOnPage(mapDisplayType, mapDisplayPage, minimumAdvertisedPrice)

        if (isPriceTooLow) {
            // On the hidden-price path nothing is set unless there is a positive minimum
            // advertised price or a rebate.
            if ((minimumAdvertisedPrice > 0 || hasRebate)) {
                // true when the sale price may not be shown
                val priceHidden = if (minimumAdvertisedPrice > 0 &&
                        (productDetails.mapDisplayType != CHECKOUT_REBATE_NOT_DISPLAYED || isOnSale && !productDetails.isSalePriceBelowMapVariance)) { // show as list price unless too low

                    // A list price at or above the minimum may be shown openly, so the price is
                    // not hidden; an approximate price only gets a label when a special rebate
                    // exists.
                    if (listPriceUnit >= minimumAdvertisedPrice) {
                        if (!productDetails.hasApproximatePrice || productDetails.hasSpecialRebate) {
                            edlpLabel = when {
                                productDetails.hasApproximatePrice -> "APPROXIMATE PRICE"
                                source == PRODUCT_DETAILS -> "EVERYDAY LOW PRICE"
                                else -> "PRICE"
                            }
                            edlp = if (productDetails.hasApproximatePrice && isOnSale) salePriceUnit else listPriceUnit
                        }
                        false
                    } else {
                        // Either below map or too low to display. Use map as a safe display price.
                        edlpLabel = when {
                            // The minimum-advertised-price label is used only when the product's
                            // own display type is none of the three rebate types; otherwise the
                            // page-based label applies.
                            productDetails.mapDisplayType != REBATE_VIEW_IN_CHECKOUT && productDetails.mapDisplayType != REBATE_VIEW_IN_CART && productDetails.mapDisplayType != CHECKOUT_REBATE_NOT_DISPLAYED -> "MINIMUM ADVERTISED PRICE"
                            source == PRODUCT_DETAILS -> "EVERYDAY LOW PRICE"
                            else -> "PRICE"
                        }
                        edlp = minimumAdvertisedPrice
                        true
                    }
                } else {
                    // Reached when there is only a rebate and no positive minimum price, or when
                    // the product's display type is CHECKOUT_REBATE_NOT_DISPLAYED with no sale or
                    // a sale below the variance; no everyday price is set.
                    true
                }
                // The sale line is filled when the price is hidden or on sale, but a sale is
                // skipped when this call's display type is CHECKOUT_REBATE_NOT_DISPLAYED.
                if ((priceHidden || isOnSale) && (!isOnSale || mapDisplayType != CHECKOUT_REBATE_NOT_DISPLAYED)) {
                    if (!priceHidden && !productDetails.isSalePriceBelowMapVariance) {
                        salePriceLabel = if (isClearance) "CLEARANCE PRICE" else "SALE PRICE"
                        salePrice = salePriceUnit
                        if (productDetails is ProductDetails && source == PRODUCT_DETAILS) {
                            saleEndText = productDetails.storeProductDTO.saleEndText
                        }
                    } else {
                        // No amount is set here: a hidden clearance item on sale reads CLEARANCE
                        // PRICE TOO LOW TO SHOW, and one not on sale reads OUR PRICE TOO LOW TO
                        // SHOW.
                        salePriceLabel = "${if (isOnSale) if (isClearance) "CLEARANCE" else "SALE" else "OUR"} PRICE TOO LOW TO SHOW"
                    }
                }

            }
        } else {
            // show EDLP
            if ((isOnSale || hasRebate || isVolPricing) && (!productDetails.hasApproximatePrice || productDetails.hasSpecialRebate)) {
                // The everyday price appears only when a sale, a rebate or volume pricing beats
                // it, and an approximate price also needs a special rebate.
                edlpLabel = when {
                    productDetails.hasApproximatePrice -> "APPROXIMATE PRICE"
                    source == PRODUCT_DETAILS -> "EVERYDAY LOW PRICE"
                    else -> "PRICE"
                }
                // When an approximate price is on sale, the sale price fills the everyday slot.
                edlp = if (productDetails.hasApproximatePrice && isOnSale) salePriceUnit else listPriceUnit
            }
            // Uses the product's own sale flag rather than the unit comparison in isOnSale.
            if (productDetails.isSale || isVolPricing) {
                if (hasRebate) {
                    // Sale price only shows WITH rebate
                    salePriceLabel = "SALE PRICE"
                    // Clearance takes precedence over volume, which takes precedence over a plain
                    // sale.
                    if (isClearance) salePriceLabel = "CLEARANCE PRICE"
                    else if (isVolPricing) salePriceLabel = "VOLUME PRICE"
                    salePrice = salePriceUnit
                    if (productDetails is ProductDetails && source == PRODUCT_DETAILS) {
                        saleEndText = productDetails.storeProductDTO.saleEndText
                    }
                }
            }

        }

        // Repeats the hide check from above, and also requires that rebates can be shown and that
        // the list price is below the variance.
        shouldStrikethroughEdlp = PricingCalculations.shouldHidePriceOnPage(mapDisplayType, mapDisplayPage, minimumAdvertisedPrice) && mapDisplayType.canShowRebate && productDetails.isListPriceBelowMapVariance

        // && binds tighter than ||, so the last clause is a single condition: an item with no type
        // that is also a fixed bundle component.
        rebates = if (!mapDisplayType.canShowRebate || !hasRebate || (!productDetails.orderable && !productDetails.showStorePricing) || productDetails.itemType == null && productDetails.fixedBundleComponent) {
            emptyList()
        } else if (productDetails.displayAlternatePrice && alternateUnitQuantity != null && alternateUnitQuantity > 0) {
            // Rebate amounts are divided by the unit quantity but, unlike the prices, are not
            // rounded: a 6.00 rebate over 4 units becomes 1.50.
            productDetails.pricingRebates.map {
                it.copy(
                        singleAmount = it.singleAmount / alternateUnitQuantity.toDouble()
                )
            }
        } else {
            productDetails.pricingRebates
        }

        // Generate math steps if not on the product details page
        if (source != PRODUCT_DETAILS) {
            //  concat sale and rebates together
            mathSteps = salePrice.let { finalPrice ->
                if (finalPrice == null) {
                    // With no sale price the everyday price leads, struck through when the flag is
                    // set; with neither price, no price step is added.
                    edlp?.let {
                        mathSteps + listOf(
                            MathStep(
                                label = edlpLabel,
                                price = it,
                                style = if (shouldStrikethroughEdlp) STRIKETHROUGH_PRICE
                                else NORMAL
                            )
                        )
                    } ?: mathSteps
                } else {
                    // mathSteps is still empty at this point, so this yields only the sale step.
                    mathSteps + listOf(
                        MathStep(
                            label = salePriceLabel,
                            price = finalPrice,
                            style = NORMAL
                        )
                    )
                }
            } + rebates.mapNotNull { rebate ->
                if (rebate.singleAmount > 0.0) {
                    // Rebates with zero or negative amounts add no step.
                    MathStep(
                        label = rebate.rebateText,
                        price = rebate.singleAmount,
                        style = DANGER,
                        mapText = mapDisplayType.mapPriceRebateText
                    )
                } else {
                    null
                }
            }
        }
    }

    /**
     * Null when no everyday price was chosen.
     */
    fun getFormattedEveryDayLowPrice(): String? = edlp?.formatPrice(true, true)

    /**
     * Null when no sale amount was set, which includes the price-too-low cases.
     */
    fun getFormattedSalePrice(): String? = salePrice?.formatPrice(true, true)
}
