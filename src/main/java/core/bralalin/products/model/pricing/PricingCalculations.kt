/*
 * Works out how one product's price is shown: whether pricing is available, the final price and
 * its label, "You Save" strings, alternate-unit prices, extra discount banners and a DiscountMath.
 * calculatePricing is the entry point. It checks availability, derives the price after sale and
 * rebate, and builds the savings text. It then lets setFinalPriceData decide whether a numeric
 * price may appear, and only in that case fills labels, unit of measure and alternate units. The
 * savings text and the final price both consult shouldHidePriceOnPage, so they hide together. All
 * results land in the public vars of a fresh PricingCalculations.
 */
package core.bralalin.products.model.pricing

import core.bralalin.MR
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.products.model.ItemType
import core.bralalin.products.model.MapDisplayType
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.getUnitOfMeasure
import core.bralalin.search.model.Categories
import core.utils.formatPrice
import core.utils.isNotEmpty
import core.utils.isNotNullOrEmpty
import kotlin.math.abs

class PricingCalculations {

    /**
     * Set when no price is shown. calculatePricing then returns without filling the other fields.
     */
    var notAvailable = false

    /**
     * Normally the secondary per-unit price. When displayAlternatePrice is true, the roles swap:
     * this holds the primary price and unit, and finalPrice shows the alternate one.
     */
    var alternateUnit: AlternateUnit? = null

    var finalPrice: FinalPrice? = null

    var onlinePrice = false

    /**
     * The combined sale-plus-rebate saving. It and the two fields below stay null when the saving
     * is under one cent or the price is hidden for the current page.
     */
    var youSave: String? = null

    /**
     * Saving from the sale or volume price alone. The rebate is never mentioned here.
     */
    var youSaveSale: String? = null

    /**
     * Saving from the total rebate amount alone.
     */
    var youSaveRebate: String? = null

    var hasRebates = false

    /**
     * Filled only for a ProductDetails reached from the PRODUCT_DETAILS source. It is null when
     * neither banner applies.
     */
    var additionalDiscounts: AdditionalDiscounts? = null

    var discountMath: DiscountMath? = null

    var enterYourLocation = false

    /**
     * createAdditionalDiscounts never returns an instance whose two fields are both null; in that
     * case it returns null instead.
     */
    class AdditionalDiscounts(
        val volumePriceDiscount: AdditionalDiscount?,
        val alternateLocationDiscount: AdditionalDiscount?
    )

    /**
     * The page the price is drawn on. NORMAL uses the pre-cart labels and the others use the cart
     * labels. The hide rules in shouldHidePriceOnPage also differ per page.
     */
    enum class MapDisplayPage {
        CART,
        CHECKOUT,
        NORMAL
    }

    companion object {
        /**
         * Banner text used for the alternate-location discount when the plant price is not lower
         * than the sale price.
         */
        const val PUAP_CONVENIENCE_TEXT = "For your convenience, this product can be picked up at the plant"
        const val PUADC_CONVENIENCE_TEXT =
            "For your convenience, this product can be picked up at our fulfillment center"

        /**
         * Builds the complete pricing result. productQuantity takes part only in the
         * volume-pricing test, and source gates the PDP-only labels and the additional discounts.
         */
        fun calculatePricing(
            productDetails: ProductActionable,
            storeNumber: String,
            isProjectCat: Boolean,
            isCustomProduct: Boolean,
            isMeasurementAccessory: Boolean,
            isOnSkuSummaryPage: Boolean,
            mapDisplayPage: MapDisplayPage,
            productQuantity: Int,
            hasSelectedFactoryInstalledOptions: Boolean,
            source: ProductActionSource
        ): PricingCalculations {
            val listPrice = productDetails.listPrice
            val salePrice = productDetails.salePrice
            // A sale needs a positive sale price below list: list 100 and sale 80 gives true,
            // while sale 0 counts as no sale.
            val hasSale = listPrice > salePrice && salePrice > 0

            // volumeQty must lie in 2..productQuantity. For example, volumeQty 5 with quantity 3
            // fails, and volumeQty 1 never qualifies. The volume price must also be positive and
            // no higher than the store sale price, and the store must differ from "3598".
            val hasVolumePricing = productDetails is ProductDetails
                    && productDetails.productDTO.volumeQty in 2..productQuantity
                    && productDetails.storeProductDTO.volumePrice > 0
                    && productDetails.storeProductDTO.volumePrice <= productDetails.storeProductDTO.salePrice
                    && "3598" != storeNumber

            val pricingCalculations = PricingCalculations()
            // Checked first, so a type that hides pricing never reaches the orderable or
            // store-pricing test below.
            if (!productDetails.showPricingByType) {
                pricingCalculations.notAvailable = true
                return pricingCalculations
            } else if ((productDetails.orderable &&
                        (productDetails.itemType == null || (isCustomProduct && isOnSkuSummaryPage))) ||
                productDetails.showStorePricing
            ) {
                // True only when the product is orderable and the store number is exactly "3598".
                pricingCalculations.onlinePrice = productDetails.orderable && "3598" == storeNumber

                val hidePriceOnMAPPage =
                    shouldHidePriceOnPage(
                        productDetails.mapDisplayType,
                        mapDisplayPage,
                        productDetails.minimumAdvertisedPrice
                    )
                // This can drop below zero when the rebate exceeds the sale price. Later, the
                // negative value selects the NET GAIN label and is shown through abs().
                val priceAfterSaleAndRebate =
                    if (productDetails.hasRebate) {
                        salePrice - productDetails.totalRebateAmount
                    } else {
                        salePrice
                    }

                // Savings text is built for exact prices, or for approximate prices only when
                // there is a special rebate.
                if (!productDetails.hasApproximatePrice || productDetails.hasSpecialRebate) {
                    // With list 100, sale 80 and rebate 10, an exact price saves 100 - 70 = 30. An
                    // approximate price with a sale measures from the sale price instead, saving
                    // 80 - 70 = 10.
                    val priceToUse = if (productDetails.hasApproximatePrice && hasSale) {
                        salePrice
                    } else {
                        listPrice
                    }
                    pricingCalculations.youSave =
                        getYouSaveText(
                            priceToUse - priceAfterSaleAndRebate,
                            productDetails.isSale,
                            productDetails.hasRebate,
                            productDetails.isClearance,
                            hasVolumePricing,
                            hidePriceOnMAPPage
                        )

                    // Passes hasRebate false, so this text names only the sale, clearance or
                    // volume price.
                    if (hasSale || hasVolumePricing) {
                        pricingCalculations.youSaveSale =
                            getYouSaveText(
                                listPrice - salePrice,
                                productDetails.isSale,
                                false,
                                productDetails.isClearance,
                                hasVolumePricing,
                                hidePriceOnMAPPage
                            )
                    }

                    if (productDetails.hasRebate) {
                        pricingCalculations.youSaveRebate =
                            getYouSaveText(
                                productDetails.totalRebateAmount,
                                false,
                                productDetails.hasRebate,
                                false,
                                false,
                                hidePriceOnMAPPage
                            )
                    }
                }

                // The gift card price is copied before anything else, so it is kept even when
                // setFinalPriceData returns false.
                val finalPrice = FinalPrice().apply { giftCardPrice = productDetails.giftCardPrice }
                var altQuantity: Double? = null
                // A false return means only the minimum advertised price or MAP text is shown.
                // Labels, unit of measure and alternate units are then skipped, but finalPrice is
                // still stored below.
                if (setFinalPriceData(
                        productDetails.mapDisplayType,
                        mapDisplayPage,
                        finalPrice,
                        productDetails.minimumAdvertisedPrice,
                        priceAfterSaleAndRebate,
                        productDetails
                    )
                ) {
                    finalPrice.projectCategoryIcon = isProjectCat
                    if (mapDisplayPage == MapDisplayPage.NORMAL) {
                        // Under CHECKOUT_REBATE_NOT_DISPLAYED, a sale priced below the MAP
                        // variance does not count as a sale. In that case setFinalPriceData shows
                        // the minimum advertised price rather than the sale price.
                        val isSale =
                            productDetails.isSale && (productDetails.mapDisplayType != MapDisplayType.CHECKOUT_REBATE_NOT_DISPLAYED || !productDetails.isSalePriceBelowMapVariance)
                        val mapVariancePercent = productDetails.mapVariancePercent
                        // The rebate label is used only when the display type permits showing
                        // rebates.
                        val isRebate =
                            productDetails.hasRebate && productDetails.mapDisplayType.canShowRebate
                        setPrePriceLabelPreCart(
                            finalPrice, productDetails, priceAfterSaleAndRebate, isSale, isRebate,
                            isCustomProduct, isMeasurementAccessory, isOnSkuSummaryPage, source
                        )
                    } else {
                        setPrePriceLabelCart(
                            finalPrice, productDetails, priceAfterSaleAndRebate, isCustomProduct,
                            hasVolumePricing, hasSelectedFactoryInstalledOptions, productDetails.hasApproximatePrice
                        )
                    }

                    finalPrice.unitOfMeasure = productDetails.unitOfMeasure.getUnitOfMeasure()
                    // Alternate units are computed for non-custom products, and for custom
                    // products only of type CUSTOM_NO_MEASUREMENT.
                    if (!isCustomProduct || productDetails.itemType == ItemType.CUSTOM_NO_MEASUREMENT) {
                        altQuantity = productDetails.alternateUomQuantity?.takeIf { it.isNotEmpty() }
                            ?.let { it.toDouble() } ?: 0.0
                        val altPrice = buildAlternateUnit(
                            altQuantity,
                            productDetails.alternateUom.getUnitOfMeasure(),
                            priceAfterSaleAndRebate,
                            productDetails.hasRebate
                        )
                        if (altPrice != null) {
                            // Swap example: with 40 per box and 8 pieces, the final price becomes
                            // the per-piece figure in the alternate unit. The box price and box
                            // unit move into alternateUnit.
                            if (productDetails.displayAlternatePrice) {
                                pricingCalculations.alternateUnit = AlternateUnit(
                                    priceAfterSaleAndRebate,
                                    finalPrice.unitOfMeasure,
                                    productDetails.hasRebate
                                )
                                finalPrice.unitOfMeasure = altPrice.unit
                                finalPrice.finalPrice = altPrice.price
                            } else {
                                pricingCalculations.alternateUnit = altPrice
                            }
                        }
                    }
                }
                pricingCalculations.finalPrice = finalPrice

                if (productDetails is ProductDetails && source == ProductActionSource.PRODUCT_DETAILS) {
                    pricingCalculations.additionalDiscounts =
                        createAdditionalDiscounts(productDetails, hidePriceOnMAPPage)
                }
                // Built whenever pricing is available. altQuantity is still null here if
                // setFinalPriceData returned false or the product is custom with measurement.
                pricingCalculations.discountMath =
                    DiscountMath(
                        productDetails,
                        hasVolumePricing,
                        productDetails.mapDisplayType,
                        mapDisplayPage,
                        source,
                        altQuantity
                    )

                pricingCalculations.hasRebates = productDetails.hasRebate
            } else {
                pricingCalculations.notAvailable = true
            }

            return pricingCalculations
        }

        /**
         * Builds up to two banners: a volume price banner, and one alternate-location banner for
         * plant pickup or, failing that, fulfillment center pickup.
         */
        private fun createAdditionalDiscounts(
            productDTO: ProductDetails,
            hidePriceOnPage: Boolean
        ): AdditionalDiscounts? {
            val hasRebate = productDTO.hasRebate
            val salePrice = productDTO.salePrice
            // A var because, with a rebate, it is replaced by the after-rebate plant price used in
            // the banner text.
            var plantPrice = productDTO.storeProductDTO.plantPrice
            var volumePriceDiscount: AdditionalDiscount? = null
            var alternateLocationDiscount: AdditionalDiscount? = null

            if (productDTO.isVolumePriceAvailable) {
                volumePriceDiscount = createVolumePriceDiscount(productDTO, hidePriceOnPage)
            }

            // isSale compares the sale price with the plant price before the rebate swap below.
            if (productDTO.isPUAPPriceAvailable && plantPrice > 0) {
                val isSale = salePrice > plantPrice
                if (hasRebate) {
                    plantPrice = productDTO.storeProductDTO.plantPriceAfterRebate
                }
                alternateLocationDiscount = AdditionalDiscount(
                    if (isSale) {
                        MR.images.plantSaleIcon
                    } else {
                        MR.images.plantPickupIcon
                    },
                    if (isSale) {
                        // Passing volQty 0 selects the "Discounted Pricing" and Pick Up At Plant
                        // wording in createDiscountText.
                        createDiscountText(0, plantPrice, !hidePriceOnPage, hasRebate)
                    } else {
                        PUAP_CONVENIENCE_TEXT
                    },
                    Categories.PUAP_HELP
                )
            } else if (productDTO.pickUpAtDcAvailable) {
                alternateLocationDiscount =
                    AdditionalDiscount(
                        MR.images.fulfillmentCenterPickupIcon,
                        PUADC_CONVENIENCE_TEXT
                    )
            }

            val additionalDiscounts = AdditionalDiscounts(volumePriceDiscount, alternateLocationDiscount)
            if (additionalDiscounts.volumePriceDiscount != null || additionalDiscounts.alternateLocationDiscount != null) {
                return additionalDiscounts
            }
            return null
        }

        /**
         * Uses the after-rebate volume price when the product has a rebate, so the figure matches
         * the "FINAL" wording that createDiscountText adds.
         */
        private fun createVolumePriceDiscount(
            productDTO: ProductDetails,
            hidePriceOnPage: Boolean
        ): AdditionalDiscount {
            val hasRebate = productDTO.hasRebate
            val storeProductDTO = productDTO.storeProductDTO
            val salePrice = if (hasRebate) storeProductDTO.volumePriceAfterRebate else storeProductDTO.volumePrice
            return AdditionalDiscount(
                MR.images.volumePriceIcon,
                createDiscountText(productDTO.productDTO.volumeQty, salePrice, !hidePriceOnPage, hasRebate),
                null
            )
        }

        /**
         * Returns null below one cent or when hidden. A volume discount takes precedence over
         * clearance, and clearance over sale. For example, a saving of 30 with a sale and a rebate
         * gives "You Save " + formatPrice(30) + " after Sale Price & Mail-In Rebate*".
         */
        private fun getYouSaveText(
            aboutHowMuchSaved: Double,
            hasSale: Boolean,
            hasRebate: Boolean,
            isClearanceItem: Boolean,
            hasVolumeDiscount: Boolean,
            hidePriceOnPage: Boolean
        ): String? {
            if (aboutHowMuchSaved < .01 || hidePriceOnPage) {
                return null
            }
            var youSave = "You Save ${formatPrice(aboutHowMuchSaved, true, true)} after "
            if (hasSale || hasVolumeDiscount) {
                val saleName = if (hasVolumeDiscount) {
                    "Volume Price"
                } else if (isClearanceItem) {
                    "Clearance Price"
                } else "Sale Price"
                youSave += saleName
                if (hasRebate) {
                    youSave += " & "
                }
            }
            if (hasRebate) {
                youSave += "Mail-In Rebate*"
            }
            return youSave
        }

        /**
         * Hides only when mapValue is under 90000. The two "in cart" types hide only on NORMAL.
         * The two "in checkout" types and CHECKOUT_REBATE_NOT_DISPLAYED hide on NORMAL and CART.
         * No type hides on CHECKOUT, and MAP_PRICE_ONLY never hides here.
         */
        fun shouldHidePriceOnPage(
            mapDisplayType: MapDisplayType,
            mapDisplayPage: MapDisplayPage,
            mapValue: Double
        ): Boolean {
            return mapValue < 90000 && (
                mapDisplayType == MapDisplayType.VIEW_PRICE_IN_CART && mapDisplayPage == MapDisplayPage.NORMAL ||
                mapDisplayType == MapDisplayType.VIEW_PRICE_IN_CHECKOUT &&
                        mapDisplayPage in listOf(MapDisplayPage.NORMAL, MapDisplayPage.CART) ||
                mapDisplayType == MapDisplayType.REBATE_VIEW_IN_CART && mapDisplayPage == MapDisplayPage.NORMAL ||
                mapDisplayType == MapDisplayType.REBATE_VIEW_IN_CHECKOUT &&
                        mapDisplayPage in listOf(MapDisplayPage.NORMAL, MapDisplayPage.CART) ||
                mapDisplayType == MapDisplayType.CHECKOUT_REBATE_NOT_DISPLAYED &&
                        mapDisplayPage in listOf(MapDisplayPage.NORMAL, MapDisplayPage.CART)
            )
        }

        /**
         * Returns true when a numeric price is set that the caller may decorate with labels and
         * units. It returns false when only the minimum advertised price or MAP text is set.
         */
        private fun setFinalPriceData(
            mapDisplayType: MapDisplayType,
            mapDisplayPage: MapDisplayPage,
            finalPrice: FinalPrice,
            minimumAdvertisedPrice: Double,
            salePrice: Double,
            productDetails: ProductActionable
        ): Boolean {
            // MAP rules apply only for a minimum advertised price strictly between 0 and 90000.
            // Otherwise the after-rebate price is shown directly.
            if (minimumAdvertisedPrice > 0 && minimumAdvertisedPrice < 90000) {
                if (mapDisplayType == MapDisplayType.MAP_PRICE_ONLY) {
                    finalPrice.finalPrice = minimumAdvertisedPrice
                    return false
                } else if (shouldHidePriceOnPage(mapDisplayType, mapDisplayPage, minimumAdvertisedPrice)) {
                    // This hidden type still shows a number. It shows the minimum advertised price
                    // when the relevant price falls below the variance, and otherwise the raw sale
                    // or list price, not the after-rebate price. It returns true so labels are
                    // still set.
                    if (mapDisplayType == MapDisplayType.CHECKOUT_REBATE_NOT_DISPLAYED) {
                        if (productDetails.isSale) {
                            if (productDetails.isSalePriceBelowMapVariance) {
                                finalPrice.finalPrice = minimumAdvertisedPrice
                            } else {
                                finalPrice.finalPrice = productDetails.salePrice
                            }
                        } else if (productDetails.isListPriceBelowMapVariance) {
                            finalPrice.finalPrice = minimumAdvertisedPrice
                        } else {
                            finalPrice.finalPrice = productDetails.listPrice
                        }
                        return true
                    } else {
                        // Every other hidden type shows text from the display type instead of a
                        // number.
                        finalPrice.mapText = mapDisplayType.getMapPriceText(productDetails.hasRebate)
                        return false
                    }
                }
            }
            // abs() shows a net gain of -5 as 5, while the NET GAIN label signals the sign.
            setFinalPriceAmount(finalPrice, abs(salePrice))
            return true
        }

        /**
         * Splits the formatted price at "." into dollar and cent parts. Below 0.009 the price is
         * marked free, and below 1 only the cent text is set, as for 0.50. Otherwise the full
         * amount is set. dollars and cents are filled in every case.
         */
        private fun setFinalPriceAmount(finalPrice: FinalPrice, absValuePrice: Double) {
            val splitFinalPrice = formatPrice(absValuePrice, false, false).split(".")
            when {
                absValuePrice < .009 -> finalPrice.free = true
                absValuePrice < 1 -> finalPrice.finalPriceCents = splitFinalPrice[1]
                else -> finalPrice.finalPrice = absValuePrice
            }
            finalPrice.dollars = splitFinalPrice[0].toInt()
            finalPrice.cents = splitFinalPrice[1].toInt()
        }

        /**
         * Chooses the label shown above the price before the cart. Precedence runs truss or
         * factory-installed options, then typed or custom items, then the rebate, approximate and
         * sale cases. Gift cards get no label at all.
         */
        private fun setPrePriceLabelPreCart(
            finalPrice: FinalPrice,
            productDTO: ProductActionable,
            salePrice: Double,
            hasSale: Boolean,
            hasRebate: Boolean,
            isCustomProduct: Boolean,
            isMeasurementAccessory: Boolean,
            onCustomSkuSummary: Boolean,
            productActionSource: ProductActionSource
        ) {
            val isClearanceItem = productDTO.isClearance
            val itemType = productDTO.itemType
            var prePriceLabelText: String? = null
            var saleEndText: String? = null
            // On the product details page the label starts as managed sell words. Any branch below
            // may overwrite this default.
            if (productActionSource == ProductActionSource.PRODUCT_DETAILS) {
                prePriceLabelText = ManagedVerbiage.PDP_SELL_WORDS.text()
            }

            val finalCustomLabel = ManagedVerbiage.REBATE_FINAL_CUSTOM_PRICE.text()
            val finalPriceLabel = ManagedVerbiage.REBATE_FINAL_PRICE_LABEL.text()

            if (!productDTO.isGiftCard) {
                when {
                    // Such products only have a lowest price, so the label reads STARTING AT, with
                    // the final-price label prefixed when a rebate applies.
                    productDTO.isTruss || productDTO.fullProduct?.factoryInstalledOptions.isNotNullOrEmpty() -> {
                        prePriceLabelText = if (hasRebate) {
                            finalCustomLabel + "\nSTARTING AT"
                        } else {
                            "STARTING AT"
                        }
                    }
                    (itemType != null && !isMeasurementAccessory) || isCustomProduct -> {
                        // Labels are set here only for orderable products or those showing store
                        // pricing. Otherwise the earlier default stays.
                        if (productDTO.orderable || productDTO.showStorePricing) {
                            if (isCustomProduct && onCustomSkuSummary) {
                                prePriceLabelText = finalCustomLabel
                            } else if (itemType != null) {
                                if (isMeasurementAccessory) {
                                    prePriceLabelText = if (hasRebate) finalPriceLabel else
                                        if (isClearanceItem) "CLEARANCE PRICE" else "SALE PRICE"
                                } else if (hasRebate) {
                                    prePriceLabelText = finalPriceLabel + "\nSTARTING AT"
                                } else {
                                    prePriceLabelText = "STARTING AT"
                                }
                            }
                        }

                        // Sale end text is added only when a label exists, there is no rebate, the
                        // item is on sale, and the source is the product details page.
                        if (isNotEmpty(prePriceLabelText)) {
                            if (!hasRebate && hasSale && productDTO is ProductDetails && productActionSource == ProductActionSource.PRODUCT_DETAILS) {
                                saleEndText = productDTO.storeProductDTO.saleEndText
                            }
                        }
                    }
                    else -> {
                        when {
                            // A negative after-rebate price is checked first, so a net gain wins
                            // over the rebate label.
                            salePrice < 0 -> prePriceLabelText = "NET GAIN AFTER REBATE*"
                            hasRebate -> prePriceLabelText = finalPriceLabel
                            productDTO.hasApproximatePrice -> prePriceLabelText = "APPROXIMATE\nPRICE"
                            hasSale -> {
                                prePriceLabelText =
                                    if (isClearanceItem) "CLEARANCE PRICE" else "SALE PRICE"
                                if (productDTO is ProductDetails && productActionSource == ProductActionSource.PRODUCT_DETAILS) {
                                    saleEndText = productDTO.storeProductDTO.saleEndText
                                }
                            }
                        }
                    }
                }

                // Outside the product details page, spaces become line breaks, so "SALE PRICE"
                // turns into "SALE\nPRICE".
                finalPrice.prePriceLabel =
                    if (productActionSource == ProductActionSource.PRODUCT_DETAILS) {
                        prePriceLabelText
                    } else {
                        prePriceLabelText?.replace(' ', '\n')
                    }
                finalPrice.saleEndText = saleEndText
            }
        }

        /**
         * Cart and checkout label, taken in order. NET GAIN comes first, then FINAL PRICE for a
         * rebate, custom product or selected factory options, then volume, approximate, and sale
         * or clearance. Otherwise the label is an empty string.
         */
        private fun setPrePriceLabelCart(
            finalPrice: FinalPrice,
            productDTO: ProductActionable,
            salePrice: Double,
            isCustomProduct: Boolean,
            isVolumePricing: Boolean,
            hasSelectedFactoryInstalledOptions: Boolean,
            hasApproximatePrice: Boolean
        ) {
            val hasRebate = productDTO.hasRebate
            val hasSale = productDTO.isSale
            val isClearanceItem = productDTO.isClearance
            finalPrice.prePriceLabel = when {
                salePrice < 0 -> "NET GAIN AFTER REBATE*"
                hasRebate || isCustomProduct || hasSelectedFactoryInstalledOptions  -> "FINAL PRICE"
                isVolumePricing -> "VOLUME PRICE"
                hasApproximatePrice -> "APPROXIMATE\nPRICE"
                hasSale -> if (isClearanceItem) "CLEARANCE\nPRICE" else "SALE PRICE"
                else -> ""
            }
        }

        /**
         * Returns null when the quantity or price is under one cent or the unit is null. For
         * example, price 40 with quantity 8 passes 5.0 to alternateUnitPricing.
         */
        private fun buildAlternateUnit(
            alternateUnitQuantity: Double,
            unitOfMeasure: String?,
            finalPrice: Double,
            hasRebate: Boolean
        ): AlternateUnit? {
            if (alternateUnitQuantity < .01 || unitOfMeasure == null || finalPrice < .01) {
                return null
            }
            return AlternateUnit(
                (finalPrice / alternateUnitQuantity).alternateUnitPricing(hasRebate),
                unitOfMeasure,
                hasRebate
            )
        }

        /**
         * Builds HTML-capable banner text. For example, volQty 3 with a rebate and showPrice true
         * gives "Get FINAL Volume Pricing of <span ...>price each after mail-in rebate*</span>
         * when you buy 3 units or more today!".
         */
        fun createDiscountText(
            volQty: Int,
            price: Double,
            showPrice: Boolean,
            isRebate: Boolean
        ): String {
            val hasVolQty = volQty > 0
            val formattedPrice = formatPrice(price, true, true)
            val typeOfDiscount = if (hasVolQty) "Volume Pricing " else "Discounted Pricing "
            val startPrice = if (isRebate) "of <span style='color:#B02743'>" else "of "
            val endPrice = if (isRebate) " each after mail-in rebate*</span> " else " each "
            val restrictionsText: String = if (hasVolQty) {
                "when you buy $volQty units or more today!"
            } else {
                "when you select Pick Up At Plant in your cart."
            }
            var discountSummary: String = "$startPrice$formattedPrice$endPrice"
            var youGet = "Get "
            // "FINAL" appears only when the price itself is shown, since the price sentence is
            // dropped when showPrice is false.
            if (isRebate && showPrice) {
                youGet += "FINAL "
            }
            youGet += typeOfDiscount
            // When hidden, the text keeps only the discount type and restriction, for example "Get
            // Discounted Pricing when you select Pick Up At Plant in your cart."
            if (showPrice) {
                youGet += discountSummary
            }
            youGet += restrictionsText
            return youGet
        }
    }
}
