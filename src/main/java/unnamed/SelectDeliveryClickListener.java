/*
 * Click listener class for the two delivery service options of the checkout screen. Kind 0 sends
 * the click to the first option's handler and any other kind sends it to the second.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkout.fragment.SelectDeliveryServicesFragment;

public final class SelectDeliveryClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectDeliveryServicesFragment fragment;

    public SelectDeliveryClickListener(SelectDeliveryServicesFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SelectDeliveryServicesFragment.onFirstOptionClicked(this.fragment, view);
                return;
            default:
                // Any non-zero kind, negative ones included, runs the second option's handler.
                SelectDeliveryServicesFragment.onSecondOptionClicked(this.fragment, view);
                return;
        }
    }
}
