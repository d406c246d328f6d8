/*
 * Folds a payment update and the newly added billing address into the payment form, then runs the
 * success action.
 */
package com.bralalin.mobile.checkout

import com.melverix.MelveRixViewModel
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.model.PaymentUpdate
import core.utils.http.Callback
import core.utils.http.getStatusCode
import java.net.HttpURLConnection

class AddBillingAddressCallback(
    private val viewModel: CheckoutViewModel,
    private val onSuccess: () -> Unit,
    private val address: AccountAddress,
) : Callback<PaymentUpdate> {
    override fun handleResponse(response: PaymentUpdate) {
        MelveRixViewModel.updateValue(viewModel.paymentForm) { updateWithPaymentUpdateAndNewBillingAddress(response, address) }
        onSuccess()
    }

    override fun onCancel() = false
    /**
     * A 204 reply has no update to fold in, so the payment form is reloaded and true returned; any
     * other status returns false.
     */
    override fun onFail(e: Throwable) = when (e.getStatusCode()) {
        HttpURLConnection.HTTP_NO_CONTENT -> true.also { viewModel.paymentForm.load() }
        else -> false
    }
}
