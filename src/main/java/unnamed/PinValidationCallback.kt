package unnamed

import android.view.HapticFeedbackConstants
import android.view.View
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.melverix.MelveRixActivity
import com.melverix.finishWithExtras
import core.bralalin.checkout.modelv2.PaymentResponse

/**
 * The answer to a submitted payment of the second checkout: an order the backend placed closes the
 * checkout; any other status shows the backend's message and takes a returned gift card answer.
 */
class PinValidationCallback(
    val view: View?,
    val activity: MelveRixActivity,
    val viewModel: CheckoutViewModelV2,
) : (PaymentResponse) -> Unit {
    override fun invoke(response: PaymentResponse) {
        if (response.status.value.equals("success", ignoreCase = true)) {
            view?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            activity.finishWithExtras(-1, null)
        } else {
            view?.performHapticFeedback(HapticFeedbackConstants.REJECT)
            response.giftCardResponse?.let { viewModel.applyGiftCard(it) }
            activity.makeDialog(response.status.value.replace('_', ' '), response.status.message).show(null)
        }
    }
}
