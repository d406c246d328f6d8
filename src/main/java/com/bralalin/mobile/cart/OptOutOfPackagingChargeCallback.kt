/*
 * Hands the returned cart to CartViewModel.updateCart; a failure runs the inherited onFail and
 * then returns false, and a cancel returns false.
 */
package com.bralalin.mobile.cart

import core.bralalin.cart.model.ShoppingCart
import core.utils.http.Callback

/**
 * A callback for opting out of a packaging charge
 */
class OptOutOfPackagingChargeCallback(private val viewModel: CartViewModel) : Callback<ShoppingCart> {

    override fun onFail(e: Throwable): Boolean {
        super.onFail(e)
        return false
    }

    override fun handleResponse(cart: ShoppingCart) {
        viewModel.updateCart(cart)
    }

    override fun onCancel() = false
}
