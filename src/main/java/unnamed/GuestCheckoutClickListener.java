/*
 * Forwards a click to GuestCheckoutFragment. Kind 0 calls confirmGuestCheckout, any other kind
 * calls declineGuestCheckout, and the clicked view is passed along in both cases.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkoutv2.fragment.GuestCheckoutFragment;

public final class GuestCheckoutClickListener implements View.OnClickListener {
    public final int kind;
    public final GuestCheckoutFragment fragment;

    public GuestCheckoutClickListener(GuestCheckoutFragment guestCheckoutFragment, int index) {
        this.kind = index;
        this.fragment = guestCheckoutFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero kind, such as 1 or 2, reaches declineGuestCheckout.
        switch (this.kind) {
            case 0:
                GuestCheckoutFragment.confirmGuestCheckout(this.fragment, view);
                return;
            default:
                GuestCheckoutFragment.declineGuestCheckout(this.fragment, view);
                return;
        }
    }
}
