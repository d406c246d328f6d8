/*
 * Adapts a Bundle callback to one of two static result handlers on CheckoutLandingFragment. The
 * handler gets the fragment, the stored Function0 and the bundle, and whatever it returns becomes
 * the result of invoke.
 */
package unnamed;

import android.os.Bundle;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CheckoutLandingBundleFunction implements Function1 {
    public final int variant;
    public final Function0 function;
    public final CheckoutLandingFragment fragment;

    public CheckoutLandingBundleFunction(CheckoutLandingFragment checkoutLandingFragment, Function0 function, int variant) {
        this.variant = variant;
        this.fragment = checkoutLandingFragment;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 selects the primary handler; any other variant value selects the secondary one.
        switch (this.variant) {
            case 0: {
                Function0 function = this.function;
                CheckoutLandingFragment checkoutLandingFragment = this.fragment;
                // The argument is cast to Bundle, so a value of another type throws a
                // ClassCastException here. A null value passes the cast and reaches the handler.
                return CheckoutLandingFragment.handlePrimaryResult(checkoutLandingFragment, function, (Bundle) obj);
            }
            default: {
                Function0 function = this.function;
                CheckoutLandingFragment checkoutLandingFragment = this.fragment;
                return CheckoutLandingFragment.handleSecondaryResult(checkoutLandingFragment, function, (Bundle) obj);
            }
        }
    }
}
