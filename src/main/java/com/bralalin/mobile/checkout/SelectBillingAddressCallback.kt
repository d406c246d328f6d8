/*
 * Folds the payment update for a newly selected billing address into the payment form; a 204
 * reply, which carries no update, reloads the form instead and returns true, other failures false.
 */
package com.bralalin.mobile.checkout

import com.melverix.MelveRixViewModel
import core.bralalin.checkout.model.PaymentUpdate
import core.utils.http.Callback
import core.utils.http.getStatusCode
import java.net.HttpURLConnection

class SelectBillingAddressCallback(private val viewModel: CheckoutViewModel) : Callback<PaymentUpdate> {
    override fun handleResponse(response: PaymentUpdate) {
        MelveRixViewModel.updateValue(viewModel.paymentForm) { updateWithPaymentUpdate(response) }
    }

    override fun onCancel() = false
    override fun onFail(e: Throwable) = when (e.getStatusCode()) {
        HttpURLConnection.HTTP_NO_CONTENT -> true.also { viewModel.paymentForm.load() }
        else -> false
    }
}
