/*
 * Gives feedback on the outcome of an add-to-cart request. On success it plays a confirming
 * haptic, shows a toast or a snackbar, then runs the optional onAdded hook. A failure mapped to
 * GENERAL_ERROR gets a rejecting haptic and a long toast. onFail returns true only after showing
 * that toast, and onCancel always returns false.
 */
package com.bralalin.mobile.cart.service

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.CartFragment
import com.melverix.Snackable
import core.bralalin.cart.model.ShoppingCartAddition
import core.utils.getAppContext
import core.utils.http.Callback
import core.utils.http.CommExcepType
import core.utils.http.toCommExcepType

class AddToCartCallback(
    val snackable: Snackable,
    private val view: View,
    private val onAdded: (() -> Unit)? = null
) : Callback<ShoppingCartAddition> {
    override fun onCancel(): Boolean {
        return false
    }

    override fun onFail(e: Throwable): Boolean {
        // Only GENERAL_ERROR gets feedback here; every other failure type returns false untouched.
        if (e.toCommExcepType() == CommExcepType.GENERAL_ERROR) {
            view.performHapticFeedback(HapticFeedbackConstants.REJECT)
            Toast.makeText(
                getAppContext(),
                R.string.alert_product_not_added,
                Toast.LENGTH_LONG
            ).show()
            return true
        }
        return false
    }

    override fun handleResponse(response: ShoppingCartAddition) {
        view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        // When the snackable is itself the CartFragment, a plain toast replaces the snackbar and
        // its loadCartFragment action.
        if (snackable is CartFragment) {
            Toast.makeText(
                getAppContext(),
                R.string.alert_product_added_to_cart,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val snackbar =
                snackable.showSnackbarById(R.string.alert_product_added_to_cart, false)
            // If showSnackbarById returns null, the ?. calls skip both setting the action and
            // show.
            snackbar?.setAction("View Cart") { snackable.loadCartFragment() }
            snackbar?.show()
        }
        // onAdded runs only on success, after the feedback, and is skipped when left null.
        onAdded?.invoke()
    }
}
