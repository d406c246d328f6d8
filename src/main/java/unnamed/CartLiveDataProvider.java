/*
 * Returns one of four cart-related values from a CartViewModel, selected by the mode given at
 * construction. Modes 0 and 2 wrap a view-model source with Transformations.a and a
 * SignInChangeHandler built with 24 or 23. Mode 1 returns the delivery estimate, and every other
 * mode returns the cart directly.
 */
package unnamed;

import androidx.lifecycle.Transformations;

import com.bralalin.mobile.cart.CartViewModel;

import kotlin.jvm.functions.Function0;

public final class CartLiveDataProvider implements Function0 {

    public final int mode;
    public final CartViewModel viewModel;

    public CartLiveDataProvider(CartViewModel cartViewModel, int mode) {
        this.mode = mode;
        this.viewModel = cartViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Transformations.a(this.viewModel.getAlsoShoppedCart(), new SignInChangeHandler(24));
            case 1:
                return this.viewModel.getDeliveryEstimate();
            case 2:
                return Transformations.a(this.viewModel.cart, new SignInChangeHandler(23));
            // Any mode other than 0, 1 or 2 ends here. It returns the same cart object that mode 2
            // wraps.
            default:
                return this.viewModel.cart;
        }
    }

}
