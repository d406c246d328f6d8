/*
 * Stores the given shipping form in the checkout view model's shippingForm state; every kind
 * performs the same assignment.
 */
package unnamed

import com.bralalin.mobile.checkout.CheckoutViewModel

import core.bralalin.checkout.model.ShippingForm

class ShippingFormSetter(private val model: CheckoutViewModel, private val kind: Int) : (ShippingForm) -> Unit {
    override fun invoke(form: ShippingForm) {
        when (kind) {
            0, 2 -> model.shippingForm.value = form
            else -> model.shippingForm.value = form
        }
    }
}
