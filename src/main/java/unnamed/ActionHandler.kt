/*
 * Maps one string onto several one-argument callbacks, with the branch fixed by actionCode at
 * construction. The argument p0 is cast to whatever type that branch expects, so any other type
 * throws ClassCastException. Branch 0 returns the cart's result; every other branch returns Unit.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.DialogFragment
import com.bralalin.mobile.augmentedreality.mydesigns.DesignAuthorizedFragment
import com.melverix.RequestService
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.contactus.BugReportService
import core.bralalin.utils.splunk.SplunkEventDetails
import core.bralalin.utils.splunk.SplunkLogger

class ActionHandler(val text: String, val actionCode: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (actionCode) {
            0 -> {
                // The cast and the call are both null-safe, so a null cart returns null rather
                // than throwing; text is passed straight through.
                return (p0 as ShoppingCart?)?.getCartGroupsForComponentList(text)
            }
            // This is a non-null cast, so a null form throws here. When the form has no selected
            // address, the assignment is skipped.
            1 -> {
                (p0 as PaymentForm).selectedAddress?.phoneNumber = text
                return Unit
            }
            2 -> {
                // The preference sheet's switch row: its label as the row's content description
                (p0 as SemanticsPropertyReceiver).contentDescription = text
                return Unit
            }
            // This has the same effect as branch 2: text becomes the receiver's content
            // description.
            3 -> {
                (p0 as SemanticsPropertyReceiver).contentDescription = text
                return Unit
            }
            else -> {
                // Every code other than 0 to 3 ends up here. It logs an event carrying the current
                // view, the latest previous view (null when there is none) and text under the uuid
                // key. The response is handed to FunctionDispatcher(13).
                SplunkLogger.WriteToSplunk(
                    SplunkEventDetails(
                        "Design-It App Authenticated",
                        BugReportService.currentView(),
                        BugReportService.previousViews().lastOrNull(),
                        mapOf("uuid" to text)
                    )
                ).uponResponse(FunctionDispatcher(13))
                // The dialog appears only when a top activity exists; otherwise the log entry is
                // the only effect.
                if (RequestService.topActivity != null) {
                    val fragment: DialogFragment = DesignAuthorizedFragment()
                    fragment.show(
                        RequestService.topActivity!!.dialogFragmentManager,
                        "authorized"
                    )
                }
                return Unit
            }
        }
    }
}
