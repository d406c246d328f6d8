/*
 * View.OnClickListener that forwards a click to a static handler on OrderTrackerSearchFragment,
 * together with the fragment it holds. Kind 0 selects the primary action handler, and every other
 * kind selects the secondary one.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.orders.fragment.OrderTrackerSearchFragment;

public final class OrderTrackerClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderTrackerSearchFragment fragment;

    public OrderTrackerClickListener(OrderTrackerSearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OrderTrackerSearchFragment.onPrimaryActionClick(this.fragment, view);
                return;
            default:
                OrderTrackerSearchFragment.onSecondaryActionClick(this.fragment, view);
        }
    }
}
