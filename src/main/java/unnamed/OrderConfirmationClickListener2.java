/*
 * Routes a click to one of three static action handlers on OrderConfirmationFragmentV2, passing
 * the fragment and the clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkoutv2.fragment.OrderConfirmationFragmentV2;

public final class OrderConfirmationClickListener2 implements View.OnClickListener {
    public final int variant;
    public final OrderConfirmationFragmentV2 fragment;

    public OrderConfirmationClickListener2(OrderConfirmationFragmentV2 orderConfirmationFragmentV2, int variant) {
        this.variant = variant;
        this.fragment = orderConfirmationFragmentV2;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects the primary action and 1 the secondary; 2 or any other value falls through to
        // the tertiary handler.
        switch (this.variant) {
            case 0:
                OrderConfirmationFragmentV2.onPrimaryActionClick(this.fragment, view);
                break;
            case 1:
                OrderConfirmationFragmentV2.onSecondaryActionClick(this.fragment, view);
                break;
            default:
                OrderConfirmationFragmentV2.onTertiaryActionClick(this.fragment, view);
                break;
        }
    }
}
