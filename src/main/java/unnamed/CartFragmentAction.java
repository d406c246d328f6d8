/*
 * No-argument action bound to a CartFragment whose mode picks one static fragment method. Mode 0
 * requests a refresh, modes 1 and 2 build the saved-for-later and buy-it-again adapters, and any
 * other mode builds the view model.
 */
package unnamed;

import com.bralalin.mobile.cart.CartFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CartFragmentAction implements Function0 {
    public final int mode;
    public final CartFragment fragment;

    public CartFragmentAction(CartFragment cartFragment, int i) {
        this.mode = i;
        this.fragment = cartFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        CartFragment cartFragment = this.fragment;
        switch (i) {
            case 0:
                CartFragment.onRefreshRequested(cartFragment);
                // Refresh produces no value, so Unit is returned to satisfy Function0's object
                // result.
                return Unit.INSTANCE;
            case 1:
                return CartFragment.createSavedForLaterAdapter(cartFragment);
            case 2:
                return CartFragment.createBuyItAgainAdapter(cartFragment);
            default:
                return CartFragment.createViewModel(cartFragment);
        }
    }
}
