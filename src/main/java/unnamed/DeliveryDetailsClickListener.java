/*
 * Dispatches a click to DeliveryDetailsFragment's edit-address handler or its continue handler,
 * according to the type code fixed in the constructor. The handler receives the fragment and the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkoutv2.fragment.DeliveryDetailsFragment;

public final class DeliveryDetailsClickListener implements View.OnClickListener {
    public final int type;
    public final DeliveryDetailsFragment fragment;

    public DeliveryDetailsClickListener(DeliveryDetailsFragment deliveryDetailsFragment, int type) {
        this.type = type;
        this.fragment = deliveryDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects edit-address. Every other code goes to continue.
        switch (this.type) {
            case 0:
                DeliveryDetailsFragment.onEditAddressClick(this.fragment, view);
                break;
            default:
                DeliveryDetailsFragment.onContinueClick(this.fragment, view);
                break;
        }
    }
}
