/*
 * Sends a view click to one of three static handlers on CheckoutPaymentInfoFragment. The index
 * fixed at construction picks the handler, and the fragment and clicked view are passed through.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutPaymentInfoFragment;

public final class CheckoutPaymentClickListener implements View.OnClickListener {
    public final int index;
    public final CheckoutPaymentInfoFragment fragment;

    public CheckoutPaymentClickListener(CheckoutPaymentInfoFragment checkoutPaymentInfoFragment, int index) {
        this.index = index;
        this.fragment = checkoutPaymentInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CheckoutPaymentInfoFragment.onBackClicked(this.fragment, view);
                return;
            case 1:
                CheckoutPaymentInfoFragment.onSelectBillingAddressClicked(this.fragment, view);
                return;
            // Any index other than 0 or 1, including negative values, opens the payment-method
            // handler.
            default:
                CheckoutPaymentInfoFragment.onSelectPaymentMethodClicked(this.fragment, view);
                return;
        }
    }
}
