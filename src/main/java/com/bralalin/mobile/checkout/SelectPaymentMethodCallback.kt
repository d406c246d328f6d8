/*
 * Folds a payment update into the payment form with the chosen card id marked selected, then runs
 * the selector action; as in the billing address callbacks, a 204 failure reloads the form and
 * returns true.
 */
package com.bralalin.mobile.checkout

import com.melverix.MelveRixViewModel
import core.bralalin.checkout.model.PaymentUpdate
import core.utils.http.Callback
import core.utils.http.getStatusCode
import java.net.HttpURLConnection

class SelectPaymentMethodCallback(
        private val viewModel: CheckoutViewModel,
        private val selector: () -> Unit,
        private val paymentMethod: String,
) : Callback<PaymentUpdate> {
    override fun handleResponse(response: PaymentUpdate) {
        MelveRixViewModel.updateValue(viewModel.paymentForm) { updateWithPaymentUpdateAndSelectCardId(response, paymentMethod) }
        selector()
    }

    override fun onCancel() = false
    override fun onFail(e: Throwable) = when (e.getStatusCode()) {
        HttpURLConnection.HTTP_NO_CONTENT -> true.also { viewModel.paymentForm.load() }
        else -> false
    }
}
