package unnamed

import androidx.core.os.bundleOf
import androidx.core.util.Consumer

import com.bralalin.mobile.account.features.SignInActivity
import com.melverix.Navigator
import com.melverix.sendRequestDefault

import core.bralalin.orders.OrderPickupService

/**
 * The answer to the order pickup link's prompt when the link's e-mail is not the signed-in
 * guest's (kind 1, the only one the callers use): yes signs in with the order's [email]; no looks
 * the pickup orders up as the app stands and preselects [orderNumber]; cancel does nothing.
 */
class DialogChoiceCallback(
    private val orderNumber: String,
    private val email: String,
    private val navigator: Navigator,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(choice: Any) {
        when (choice as Int) {
            -1 -> navigator.startPresenter(SignInActivity::class.java, bundleOf("email" to email))
            -2 -> sendRequestDefault(OrderPickupService.PickUpOrders(), DispatchingLambda(4, navigator, orderNumber))
        }
    }
}
