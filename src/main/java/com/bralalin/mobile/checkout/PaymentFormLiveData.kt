/*
 * Payment form data that, each time it becomes active, also queues reloads of the pickup and
 * shipping forms the checkout state qualifies for; with no checkout state set, neither is
 * reloaded.
 */
package com.bralalin.mobile.checkout

import com.melverix.livedata.RequestedLiveData
import core.bralalin.checkout.PaymentService
import core.bralalin.checkout.model.PaymentForm

class PaymentFormLiveData(
        private val checkoutViewModel: CheckoutViewModel,
        form: PaymentService.StartPaymentForm,
) : RequestedLiveData<PaymentForm>(form, checkoutViewModel) {
    override fun onActive() {
        super.onActive()
        with(checkoutViewModel) {
            checkoutState?.run {
                if (pickupQualified) pickupForm.queueReload()
                if (shippingQualified) shippingForm.queueReload()
            }
        }
    }
}
