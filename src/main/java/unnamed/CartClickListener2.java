/*
 * Routes a click on the cart layout to one of two static handlers on CartFragment, passing the
 * fragment, its binding and the clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.cart.CartFragment;
import com.bralalin.mobile.databinding.CartLayoutBinding;

public final class CartClickListener2 implements View.OnClickListener {
    public final int variant;
    public final CartLayoutBinding binding;
    public final CartFragment fragment;

    public CartClickListener2(CartFragment cartFragment, CartLayoutBinding cartLayoutBinding, int variant) {
        this.variant = variant;
        this.fragment = cartFragment;
        this.binding = cartLayoutBinding;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 calls the primary handler; 1 or any other value calls the secondary one.
        switch (this.variant) {
            case 0:
                CartFragment.onCartPrimaryClick(this.fragment, this.binding, view);
                break;
            default:
                CartFragment.onCartSecondaryClick(this.fragment, this.binding, view);
                break;
        }
    }
}
