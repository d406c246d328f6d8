package com.bralalin.mobile.products

import core.bralalin.products.model.VariationValue

/**
 * Told which variation the user picked from a variation list; null when the list was left without
 * a choice.
 */
fun interface VariationListener {
    fun variationClicked(variation: VariationValue?)
}
