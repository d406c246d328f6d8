/*
 * Routes a click to one of four static CartFragment handlers, passing the captured fragment and
 * the clicked view. The int given at construction selects the handler.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.cart.CartFragment;

public final class CartClickListener implements View.OnClickListener {
    public final int variant;
    public final CartFragment fragment;

    public CartClickListener(CartFragment cartFragment, int i) {
        this.variant = i;
        this.fragment = cartFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variants 2 and 3 both reach deliverAll. Variant 4 and any value outside 0–3 reach
        // signInFromHeader.
        switch (this.variant) {
            case 0:
                CartFragment.shareCart(this.fragment, view);
                return;
            case 1:
                CartFragment.pickUpAllAtStore(this.fragment, view);
                return;
            case 2:
                CartFragment.deliverAll(this.fragment, view);
                return;
            case 3:
                CartFragment.deliverAll(this.fragment, view);
                return;
            default:
                CartFragment.signInFromHeader(this.fragment, view);
                return;
        }
    }
}
