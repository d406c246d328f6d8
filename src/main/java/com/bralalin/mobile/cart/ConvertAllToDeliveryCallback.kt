/*
 * Routes a returned cart into CartViewModel.updateCart; a 409 failure reloads the whole cart
 * through resetCart and returns true, while any other failure returns false.
 */
package com.bralalin.mobile.cart

import core.bralalin.cart.model.ShoppingCart
import core.utils.http.Callback
import core.utils.http.getStatusCode

class ConvertAllToDeliveryCallback(private val viewModel: CartViewModel) :
    Callback<ShoppingCart> {

    override fun onFail(e: Throwable): Boolean {
        when (e.getStatusCode()) {
            409 -> {
                viewModel.resetCart()
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun handleResponse(cart: ShoppingCart) {
        viewModel.updateCart(cart)
    }

    override fun onCancel() = false
}
