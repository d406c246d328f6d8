/*
 * Takes a result Bundle and sends it, with the fragment captured at construction, to one of three
 * static result handlers on CheckoutPaymentInfoFragment. The mode fixed at construction picks the
 * handler, and the handler's return value becomes the result of invoke.
 */
package unnamed;

import android.os.Bundle;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutPaymentInfoFragment;

import kotlin.jvm.functions.Function1;

public final class CheckoutPaymentBundleHandler implements Function1 {
    public final int mode;
    public final CheckoutPaymentInfoFragment fragment;

    public CheckoutPaymentBundleHandler(CheckoutPaymentInfoFragment checkoutPaymentInfoFragment, int i) {
        this.mode = i;
        this.fragment = checkoutPaymentInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        CheckoutPaymentInfoFragment checkoutPaymentInfoFragment = this.fragment;
        // The argument must be a Bundle or null; any other type fails this cast with a
        // ClassCastException before a handler runs.
        Bundle bundle = (Bundle) obj;
        switch (i) {
            case 0:
                return CheckoutPaymentInfoFragment.onAddressResult(checkoutPaymentInfoFragment, bundle);
            case 1:
                return CheckoutPaymentInfoFragment.onSelectAddressResult(checkoutPaymentInfoFragment, bundle);
            // Catches mode 2 and any other value not 0 or 1, so modes 2, 5 and -1 all reach the
            // card selection handler.
            default:
                return CheckoutPaymentInfoFragment.onSelectCardResult(checkoutPaymentInfoFragment, bundle);
        }
    }
}
