/*
 * Reports the result of a protection-plan change on one cart line. Success goes to updateCart,
 * while failure writes the given protectionPlanSku back onto the line and emits its id through
 * updatedItemIds so the row redraws.
 */
package com.bralalin.mobile.cart

import core.bralalin.cart.model.ShoppingCart
import core.bralalin.cart.model.ShoppingCartLine
import core.utils.http.Callback

class UpdateItemEppCallback(
        private val viewModel: CartViewModel,
        private val item: ShoppingCartLine,
        private val protectionPlanSku: String?
) : Callback<ShoppingCart> {

    override fun onFail(e: Throwable): Boolean {
        item.selectedProtectionPlanSku = protectionPlanSku
        viewModel.updatedItemIds.value = listOf(item.id)
        return false
    }

    override fun handleResponse(cart: ShoppingCart) {
        viewModel.updateCart(cart)
    }

    override fun onCancel() = false
}
