/*
 * Callback that copies the guest's contact details into the checkout session held by the view
 * model. It then puts the session back on checkoutForm and runs onDone last. The Unit argument is
 * ignored.
 */
package unnamed

import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import core.bralalin.checkout.modelv2.CheckoutSession

class GuestInfoUpdater(
    val viewModel: CheckoutViewModelV2,
    val onDone: () -> Unit,
    val guestName: String,
    val guestPhone: String,
    val saveGuest: Boolean
) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        val checkoutSession: CheckoutSession? = this.viewModel.checkoutForm.value as CheckoutSession?
        var checkoutSession2: CheckoutSession? = checkoutSession
        // With no session, nothing is copied, null is written back to checkoutForm, and onDone
        // still runs.
        if (checkoutSession != null) {
            checkoutSession2 = checkoutSession
            checkoutSession2.guestInfo.apply {
                this.guestEmail = this@GuestInfoUpdater.guestName
                this.textMessagePhoneNumber = this@GuestInfoUpdater.guestPhone
                this.textMessageOptIn = this@GuestInfoUpdater.saveGuest
            }
        }
        // The session was changed in place, so setting it again is what hands the updated object
        // to checkoutForm's observers.
        this.viewModel.checkoutForm.setValue(checkoutSession2)
        this.onDone.invoke()
    }
}
