/*
 * Passes the shipping response to the view model, which updates the order summary and group and
 * reposts the group; a failure reposts the unchanged group so the screen redraws.
 */
package com.bralalin.mobile.checkout

import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.checkout.model.ShippingResponse
import core.utils.http.Callback

class SelectShippingAddOnCallback(
    private val viewModel: CheckoutViewModel,
    private val shippingGroup: ShippingGroup,
) : Callback<ShippingResponse> {

    override fun handleResponse(response: ShippingResponse) {
        viewModel.applyShippingResponse(shippingGroup, response)
    }

    override fun onCancel() = false
    override fun onFail(e: Throwable): Boolean {
        viewModel.shippingGroupEvent.value = shippingGroup
        return false
    }
}
