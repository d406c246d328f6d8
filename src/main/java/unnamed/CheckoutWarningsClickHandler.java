/*
 * Sends clicks from the checkout warnings screen to CheckoutWarningsFragment: type 0 runs the
 * close handler and any other type runs the change-address handler, each given the fragment and
 * the clicked view.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutWarningsFragment;

public final class CheckoutWarningsClickHandler implements android.view.View.OnClickListener {
    public final int type;
    public final CheckoutWarningsFragment fragment;

    public CheckoutWarningsClickHandler(CheckoutWarningsFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.type) {
            case 0:
                CheckoutWarningsFragment.onCloseClick(this.fragment, view);
                return;
            default:
                CheckoutWarningsFragment.onChangeAddressClick(this.fragment, view);
                return;
        }
    }
}
