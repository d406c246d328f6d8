package core.bralalin.cart.model

/**
 * Removes the component lines that directly follow their component rollup line.
 */
fun List<ShoppingCartLine>.filterOutComponents(): List<ShoppingCartLine> {
    // Works on a copy, so the receiver list is left unchanged.
    val filteredComponentItems = this.toMutableList()
    var currentRollupComponentId: String? = null

    var i = 0
    while (i < filteredComponentItems.size) {
        val currentItem = filteredComponentItems[i]

        // A rollup starts a new run and replaces any run already active.
        if (currentItem.isComponentRollup) {
            currentRollupComponentId = currentItem.id
        } else if (currentRollupComponentId != null && currentItem.associatedLineId == currentRollupComponentId) {
            filteredComponentItems.removeAt(i)
            // Step back so the line shifted into slot i is checked next.
            i--
        } else {
            // Any other line ends the run, so later components of that rollup are kept.
            currentRollupComponentId = null
        }

        i++
    }

    return filteredComponentItems
}

fun List<ShoppingCartLine>.getChildComponents(
    componentParentId: String,
): List<ShoppingCartLine> {
    // Returns an empty list when no line carries this associated id.
    return this
        .filter { componentParentId == it.associatedLineId }
        .sortedWith(SortedByErrorPriority())
}

/**
 * The number of non-rollup items with the "delivery" shipping option.
 */
val List<ShoppingCartLine>.itemsDeliveryCount: Int
    get() = count { it.selectedShippingOptionType == "delivery" && !it.isComponentRollup }

/**
 * The number of non-rollup items with the "email" shipping option.
 */
val List<ShoppingCartLine>.itemsEmailCount: Int
    get() = count { it.selectedShippingOptionType == "email" && !it.isComponentRollup }

/**
 * The number of non-rollup items with the "plant" shipping option.
 */
val List<ShoppingCartLine>.itemsPUAPCount: Int
    get() = count { it.selectedShippingOptionType == "plant" && !it.isComponentRollup }

/**
 * The number of non-rollup items with the "pickup" shipping option.
 */
val List<ShoppingCartLine>.itemsPickupCount: Int
    get() = count { it.selectedShippingOptionType == "pickup" && !it.isComponentRollup }

/**
 * The number of non-rollup, non-packaging items that are not covered by any of the other shipping options.
 */
val List<ShoppingCartLine>.itemsShippingCount: Int
    get() = count { !it.isPackagingCharge && !it.isComponentRollup } -
            itemsDeliveryCount -
            itemsPickupCount -
            itemsPUAPCount -
            itemsEmailCount

/**
 * The shipping count breakdown is shown when there are more than one type or shipping options for a given
 * list of shopping cart lines (items).
 */
val List<ShoppingCartLine>.showShippingItemizer: Boolean
    get() {
        // Counts how many of the five shipping types occur; true only when two or more do.
        var shippingItemizations = 0
        if (itemsDeliveryCount > 0) shippingItemizations++
        if (itemsPickupCount > 0) shippingItemizations++
        if (itemsPUAPCount > 0) shippingItemizations++
        if (itemsShippingCount > 0) shippingItemizations++
        if (itemsEmailCount > 0) shippingItemizations++
        return shippingItemizations > 1
    }
