/*
 * Zero-argument callback that runs one of six static helpers on the payment info fragment, picked
 * by a mode fixed at construction, and returns the result untyped. Callers must cast the result to
 * what their mode's helper returns.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutPaymentInfoFragment;

import kotlin.jvm.functions.Function0;

public final class CheckoutPaymentInfoSupplier implements Function0 {
    public final int mode;
    public final CheckoutPaymentInfoFragment fragment;

    public CheckoutPaymentInfoSupplier(CheckoutPaymentInfoFragment checkoutPaymentInfoFragment, int mode) {
        this.mode = mode;
        this.fragment = checkoutPaymentInfoFragment;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 4 map one to one onto the cases. Any value above 4 or below 0 ends in
        // createAddressCallback.
        switch (this.mode) {
            case 0:
                return CheckoutPaymentInfoFragment.observeAddressUpdates(this.fragment);
            case 1:
                return CheckoutPaymentInfoFragment.registerAddressSelection(this.fragment);
            case 2:
                return CheckoutPaymentInfoFragment.markUpdated(this.fragment);
            case 3:
                return CheckoutPaymentInfoFragment.createViewModel(this.fragment);
            case 4:
                return CheckoutPaymentInfoFragment.readPaymentInfo(this.fragment);
            default:
                return CheckoutPaymentInfoFragment.createAddressCallback(this.fragment);
        }
    }
}
