package com.bralalin.mobile.cart

import core.bralalin.cart.model.ShoppingCart
import core.bralalin.cart.model.ShoppingCartLine
import core.utils.http.Callback
import core.utils.http.getStatusCode

/**
 * The reply to removing [item] from the cart: the new cart is shown, and with [showUndo] the
 * removed line is offered back. A 409 (Conflict) reloads the whole cart.
 */
class RemoveItemCallback(
    private val viewModel: CartViewModel,
    private val showUndo: Boolean,
    private val item: ShoppingCartLine
) : Callback<ShoppingCart> {

    override fun onFail(e: Throwable): Boolean {
        if (e.getStatusCode() != 409) return false
        viewModel.resetCart()
        return true
    }

    override fun handleResponse(cart: ShoppingCart) {
        viewModel.updateCart(cart)
        if (!showUndo) return
        cart.getUndoItem(item)?.let { viewModel.undoItemEvent.value = it }
    }

    override fun onCancel() = false
}
