/*
 * Forwards a click on the order confirmation screen to one of seven static handlers on the
 * fragment, chosen by the mode set at construction.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkout.OrderConfirmationFragment;

public final class OrderConfirmationClickListener implements View.OnClickListener {
    public final OrderConfirmationFragment fragment;

    /**
     * Modes 0 through 5 select, in order, the store, home delivery, order details, return policy,
     * order terms and create account handlers. 6 and every other value, including negatives, go to
     * onSignInClick.
     */
    public final int mode;

    public OrderConfirmationClickListener(OrderConfirmationFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: OrderConfirmationFragment.onStoreClick(this.fragment, v);
            break;
            case 1: OrderConfirmationFragment.onHomeDeliveryClick(this.fragment, v);
            break;
            case 2: OrderConfirmationFragment.onOrderDetailsClick(this.fragment, v);
            break;
            case 3: OrderConfirmationFragment.onReturnPolicyClick(this.fragment, v);
            break;
            case 4: OrderConfirmationFragment.onOrderTermsClick(this.fragment, v);
            break;
            case 5: OrderConfirmationFragment.onCreateAccountClick(this.fragment, v);
            break;
            default: OrderConfirmationFragment.onSignInClick(this.fragment, v);
            break;
        }
    }
}
