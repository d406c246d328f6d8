/*
 * Adapts two result handlers of CheckoutWarningsFragment to a one-argument function. The variant
 * picks which static handler receives the stored fragment along with the argument, and that
 * handler's return value is passed back unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutWarningsFragment;

import core.bralalin.checkout.modelv2.DeliveryDetailsForm;

import kotlin.jvm.functions.Function1;

public final class CheckoutWarningsCallback implements Function1 {

    public final int variant;
    public final CheckoutWarningsFragment fragment;

    public CheckoutWarningsCallback(CheckoutWarningsFragment checkoutWarningsFragment, int i) {
        this.variant = i;
        this.fragment = checkoutWarningsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 expects a DeliveryDetailsForm and every other value expects a Bundle; a
        // mismatched argument throws ClassCastException.
        switch (this.variant) {
            case 0:
                return CheckoutWarningsFragment.onAddressFormUpdated(this.fragment, (DeliveryDetailsForm) obj);
            default:
                return CheckoutWarningsFragment.onAddressResult(this.fragment, (Bundle) obj);
        }
    }
}
