/*
 * Routes one callback value to a CartFragment handler chosen by caseIndex, casting it to the type
 * that handler takes; the last case instead shares the given text. The fragment is held for the
 * dispatcher's lifetime, so every call acts on that same fragment instance.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.CartFragment
import core.bralalin.cart.model.CartItemIdentifier
import core.bralalin.checkout.model.CheckoutState
import core.utils.getAppContext

/** Forwards a callback value to the [CartFragment] handler selected by [caseIndex]. */
class CartFragmentDispatcher(
    private val fragment: CartFragment,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> CartFragment.launchCheckout(fragment, p1 as CheckoutState)
            1 -> CartFragment.onGuestCheckoutResult(fragment, p1 as Bundle)
            2 -> CartFragment.onUndoRequested(fragment, p1 as CartItemIdentifier)
            3 -> CartFragment.onRecommendationsChanged(fragment, p1 as List<*>)
            4 -> CartFragment.onSignInAccountResult(fragment, p1 as Boolean)
            else -> {
                val text = p1 as String
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    val mainText = getAppContext().getString(R.string.share_text_intro)
                    // The shared body is the intro string, a space, then the text, so an intro
                    // "Look" and text "abc" give "Look abc"; the intro alone becomes the subject.
                    putExtra(Intent.EXTRA_TEXT, "$mainText ${text}")
                    putExtra(Intent.EXTRA_SUBJECT, mainText)
                }
                val shareIntent = Intent.createChooser(sendIntent, "Share via")
                fragment.startActivity(shareIntent, null)
                Unit
            }
        }
    }
}
