/*
 * Routes clicks from the order details screen to one of six static handlers on
 * MyOrderDetailsFragment, picked by the type code fixed at construction. Each handler receives the
 * fragment and the clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.orders.fragment.MyOrderDetailsFragment;

public final class OrderDetailsClickListener implements View.OnClickListener {
    public final int type;
    public final MyOrderDetailsFragment fragment;

    public OrderDetailsClickListener(MyOrderDetailsFragment myOrderDetailsFragment, int type) {
        this.type = type;
        this.fragment = myOrderDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 4 map to track order, view receipt, cancel order, return items and contact
        // store. Every other code, including negative ones, goes to reorder, so a new action needs
        // its own case before default.
        switch (this.type) {
            case 0:
                MyOrderDetailsFragment.onTrackOrderClick(this.fragment, view);
                return;
            case 1:
                MyOrderDetailsFragment.onViewReceiptClick(this.fragment, view);
                return;
            case 2:
                MyOrderDetailsFragment.onCancelOrderClick(this.fragment, view);
                return;
            case 3:
                MyOrderDetailsFragment.onReturnItemsClick(this.fragment, view);
                return;
            case 4:
                MyOrderDetailsFragment.onContactStoreClick(this.fragment, view);
                return;
            default:
                MyOrderDetailsFragment.onReorderClick(this.fragment, view);
                return;
        }
    }
}
