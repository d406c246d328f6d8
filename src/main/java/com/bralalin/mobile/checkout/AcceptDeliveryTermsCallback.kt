/*
 * Marks the group's delivery terms accepted on success and reposts the group to the shipping group
 * event; a failure reposts the unchanged group so observers still redraw it.
 */
package com.bralalin.mobile.checkout

import core.bralalin.checkout.model.ShippingGroup
import core.utils.http.Callback

class AcceptDeliveryTermsCallback(
    private val viewModel: CheckoutViewModel,
    private val shippingGroup: ShippingGroup,
) : Callback<Unit> {

    override fun handleResponse(response: Unit) {
        shippingGroup.deliveryTerms?.accepted = true
        viewModel.shippingGroupEvent.value = shippingGroup
    }

    override fun onCancel() = false
    override fun onFail(e: Throwable): Boolean {
        viewModel.shippingGroupEvent.value = shippingGroup
        return false
    }
}
