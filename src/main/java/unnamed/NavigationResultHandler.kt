/*
 * Reacts to the result of a search navigation lookup or an anonymous order lookup, both bound to
 * the same navigator and uri. Case 0 either shows a custom measurement dialog or asks before
 * leaving the app; the other case branches on the order's status to open its details, show its
 * error, or send the user to sign in.
 */
package unnamed

import android.net.Uri
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.customproducts.CustomProductMeasurementFragment
import com.bralalin.mobile.orders.fragment.MyOrderDetailsFragment
import com.bralalin.mobile.search.service.SearchService
import com.melverix.Navigator
import core.bralalin.orders.model.AnonymousOrderResponse
import core.bralalin.orders.model.AnonymousOrderStatus
import core.bralalin.search.model.NavigationResult

/** Handles a navigation or anonymous order response, selected by [caseIndex]. */
class NavigationResultHandler(
    private val navigator: Navigator,
    private val uri: Uri,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val navResult = p1 as NavigationResult
                // Only a valid custom measurement redirect gets the in-app dialog, shown under the
                // tag "custom"; anything else gets the leaving-app prompt.
                if (navResult.isValidCustomMeasurementRedirect) {
                    CustomProductMeasurementFragment.newInstance(navResult).show(navigator.dialogFragmentManager, "custom")
                } else {
                    navigator.makeDialog(null, R.string.leaving_app_message).apply {
                        setNegativeButton(R.string.redirect_continue)
                    }.showWithPositive(SwitchedFunction0(8, navigator, uri))
                }
            }

            else -> {
                val response = p1 as AnonymousOrderResponse
                // The when covers every status, and INVALID does nothing.
                when (response.status) {
                    // The response itself is handed to the details screen under the key "anon
                    // order details".
                    AnonymousOrderStatus.VALID -> navigator.startPresenter(MyOrderDetailsFragment::class.java to bundleOf("anon order details" to response))
                    AnonymousOrderStatus.LINKED_GUEST_MISMATCH -> navigator.makeDialog(null, response.status.errorMessage).show(null)
                    AnonymousOrderStatus.LINKED_GUEST_NOT_SIGNED_IN -> SearchService.signInAndOpen(navigator, uri.toString())
                    AnonymousOrderStatus.INVALID -> Unit
                }
            }
        }
    }
}
