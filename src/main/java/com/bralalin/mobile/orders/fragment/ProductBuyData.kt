package com.bralalin.mobile.orders.fragment

/**
 * The product that the buy-again sheet offers: its item id, and whether it has already been put in
 * the cart from the sheet (the sheet's button is then off).
 */
data class ProductBuyData(val itemId: String, val inCart: Boolean)
