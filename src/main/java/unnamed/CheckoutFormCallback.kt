/*
 * Applies a submitted delivery details form to the checkout session held by the view model, sets
 * that session back, then forwards the form to the wrapped callback. All three branches run the
 * same steps. They differ only for a null callback: kind 0 skips it, and any other kind throws
 * NullPointerException.
 */
package unnamed

import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.checkout.modelv2.DeliveryDetailsForm

class CheckoutFormCallback(
  private val viewModel: CheckoutViewModelV2,
  private val callback: Function1<DeliveryDetailsForm, Unit>?,
  private val kind: Int,
) : Function1<DeliveryDetailsForm, Unit> {
  override fun invoke(form: DeliveryDetailsForm) {
    when (kind) {
      0 -> {
        val checkoutForm = viewModel.mCheckoutForm
        var session: CheckoutSession? = null
        // The session is changed in place and the same object is set again; with no current
        // session, null is set and the form is still forwarded.
        val value = viewModel.checkoutForm.value as CheckoutSession?
        if (value != null) {
          value.applyDeliveryDetails(form)
          session = value
        }

        checkoutForm.setValue(session)
        callback?.invoke(form)
        return
      }
      1 -> {
        val checkoutForm = viewModel.mCheckoutForm
        var session: CheckoutSession? = null
        val value = viewModel.checkoutForm.value as CheckoutSession?
        if (value != null) {
          value.applyDeliveryDetails(form)
          session = value
        }

        checkoutForm.setValue(session)
        callback!!.invoke(form)
        return
      }
      else -> {
        val checkoutForm = viewModel.mCheckoutForm
        var session: CheckoutSession? = null
        val value = viewModel.checkoutForm.value as CheckoutSession?
        if (value != null) {
          value.applyDeliveryDetails(form)
          session = value
        }

        checkoutForm.setValue(session)
        callback!!.invoke(form)
        return
      }
    }
  }
}
