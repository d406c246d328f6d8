package unnamed

import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import core.bralalin.checkout.modelv2.DeliveryDetailsForm

/** Hands on the delivery details form rated anew after the store toggle of the delivery. */
fun interface StoreToggleListener {
    fun onStoreToggled(form: DeliveryDetailsForm)
}

/**
 * The answer to a store toggle of the delivery: the session takes the new delivery details, then the [listener]
 * (when there is one) gets the form. Kind 0 is the only kind.
 */
class StoreToggleHandler(
    @JvmField val viewModel: CheckoutViewModelV2,
    @JvmField val listener: StoreToggleListener?,
    @JvmField val kind: Int
) : (DeliveryDetailsForm) -> Unit {
    override fun invoke(form: DeliveryDetailsForm) {
        viewModel.mCheckoutForm.value?.apply { applyDeliveryDetails(form) }?.let { viewModel.mCheckoutForm.value = it }
        listener?.onStoreToggled(form)
    }
}
