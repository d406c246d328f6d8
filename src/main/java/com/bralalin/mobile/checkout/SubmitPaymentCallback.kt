/*
 * Ends a payment submission: a successful status confirms with haptics and finishes the activity;
 * otherwise it rejects with haptics, shows the backend's title and message in a dialog, and folds
 * any gift card response into the payment form.
 */
package com.bralalin.mobile.checkout

import android.view.View
import com.melverix.MelveRixActivity
import com.melverix.MelveRixViewModel
import com.melverix.SimpleDialogFragment
import com.melverix.finishWithExtras
import core.bralalin.checkout.model.CheckoutPaymentStatus
import core.utils.http.Callback

class SubmitPaymentCallback(
        private val view: View?,
        private val activity: MelveRixActivity,
        private val viewModel: CheckoutViewModel,
) : Callback<CheckoutPaymentStatus> {
    override fun handleResponse(response: CheckoutPaymentStatus) {
        if (response.isSuccessful) {
            // confirm haptic feedback
            view?.performHapticFeedback(16)
            activity.finishWithExtras(-1, null)
        } else {
            // reject haptic feedback
            view?.performHapticFeedback(17)
            // The payment form is patched only when the reply carries gift card details; otherwise
            // it stays as it is.
            val form = response.giftCardResponse
            SimpleDialogFragment.Builder(activity, response.displayName, response.message).show(null)
            if (form != null)
                MelveRixViewModel.updateValue(viewModel.paymentForm) { updateWithGiftCardResponse(form) }
        }
    }

    override fun onCancel() = false
    override fun onFail(e: Throwable) = super.onFail(e)
}
