/*
 * Stores a text-message opt-in choice in both the current checkout session and the account, then
 * calls onComplete.
 */
package unnamed

import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import core.bralalin.account.AccountManager
import core.bralalin.checkout.modelv2.CheckoutSession

class CheckoutSessionUpdater(
    private val viewModel: CheckoutViewModelV2,
    private val checked: Boolean,
    private val onComplete: () -> Unit
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // With no session the value stays null; otherwise the session is changed in place and set
        // again.
        viewModel.mCheckoutForm.setValue((viewModel.mCheckoutForm.value as CheckoutSession?)?.apply {
            guestInfo.textMessageOptIn = checked
        })
        AccountManager.setTextMessageOptInAll(checked)
        onComplete()
    }
}
