/*
 * Routes one observed value to one of three static handlers on a cart fragment, passing the
 * fragment and its layout binding along with the value. Mode 0 treats the value as the
 * buy-it-again list, mode 1 as the saved-for-later list, and any other mode as the whole
 * ShoppingCart. Each call returns Unit.
 */
package unnamed;

import com.bralalin.mobile.cart.CartFragment;
import com.bralalin.mobile.databinding.CartLayoutBinding;

import core.bralalin.cart.model.ShoppingCart;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartListCallback implements Function1 {
    public final CartFragment fragment;
    public final CartLayoutBinding binding;

    /**
     * Fixed at construction, and the cast in invoke depends on it: passing a List to an instance
     * in the default mode throws ClassCastException.
     */
    public final int mode;

    public CartListCallback(CartFragment fragment, CartLayoutBinding binding, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0: {
                CartLayoutBinding binding = this.binding;
                List list = (List) p1;
                CartFragment.onBuyItAgainListChanged(this.fragment, binding, list);
                return Unit.INSTANCE;
            }
            case 1: {
                CartLayoutBinding binding = this.binding;
                List list = (List) p1;
                CartFragment.onSavedForLaterChanged(this.fragment, binding, list);
                return Unit.INSTANCE;
            }
            default: {
                CartLayoutBinding binding = this.binding;
                ShoppingCart cart = (ShoppingCart) p1;
                CartFragment.onCartChanged(this.fragment, binding, cart);
                return Unit.INSTANCE;
            }
        }
    }
}
