package com.bralalin.mobile.checkout

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData
import com.melverix.livedata.SingleLiveEvent
import core.bralalin.checkout.PaymentService
import core.bralalin.checkout.PickupAndShippingService
import core.bralalin.checkout.model.CheckoutState
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.checkout.model.ShippingForm
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.checkout.model.ShippingResponse
import core.utils.isNotEmpty
import unnamed.showToast

class CheckoutViewModel : MelveRixViewModel() {
    var checkoutState: CheckoutState? = null
    /**
     * Exposed as the Lazy itself, so callers read pickupForm.value; the other forms are unwrapped
     * by the getters below.
     */
    val pickupForm = lazy { RequestedLiveData<ShippingForm>(PickupAndShippingService.StartPickupForm(), this) }
    private val shippingFormLazy = lazy { RequestedLiveData<ShippingForm>(PickupAndShippingService.StartShippingForm(), this) }
    private val paymentFormLazy = lazy { PaymentFormLiveData(this, PaymentService.StartPaymentForm()) }
    private val billingForm = lazy {
        PaymentFormLiveData(
            this,
            PaymentService.StartPaymentForm(PaymentService.BillingForm)
        )
    }
    val shippingFormData = MutableLiveData<Any>()
    private val mediatorLiveDataLazy = lazy { MediatorLiveData<Any>() }
    val shippingGroupEvent = SingleLiveEvent<ShippingGroup>()
    override fun usesSingleQueue() = true

    val mediatorLiveData: MediatorLiveData<Any> get() = mediatorLiveDataLazy.value
    val paymentForm: RequestedLiveData<PaymentForm> get() = paymentFormLazy.value
    val shippingForm: RequestedLiveData<ShippingForm> get() = shippingFormLazy.value

    /**
     * The group is updated in place and re-posted so observers redraw it.
     */
    fun applyShippingResponse(group: ShippingGroup, response: ShippingResponse) {
        // Only a response with an order summary replaces it; if the shipping form has not loaded,
        // the summary is dropped.
        if (response.orderSummary != null)
            shippingForm.value?.apply {
                orderSummary = response.orderSummary
            }?.let { shippingForm.value = it }
        group.updateWithShippingResponse(response)
        shippingGroupEvent.value = group
    }

    fun showPaymentVerificationToast() {
        val toast = paymentForm.value?.verification?.toastMessage
        // A null or empty verification message shows no toast.
        if (toast.isNotEmpty()) {
            showToast(1, toast)
        }
    }
}
