/*
 * Hands a value to the cart view model as a ShoppingCart. Kind 0, kind 1 and any other kind all
 * run the same updateCart call.
 */
package unnamed

import com.bralalin.mobile.cart.CartViewModel
import core.bralalin.cart.model.ShoppingCart

class CartSubmitFunction(
    val model: CartViewModel,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The non-null cast throws ClassCastException when value is null or not a ShoppingCart, and
     * then updateCart is not called.
     */
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                val cart = value as ShoppingCart
                model.updateCart(cart)
            }
            1 -> {
                val cart = value as ShoppingCart
                model.updateCart(cart)
            }
            else -> {
                val cart = value as ShoppingCart
                model.updateCart(cart)
            }
        }
    }
}
