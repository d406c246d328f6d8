/*
 * Forwards one argument, together with the captured fragment, to one of six static
 * CheckoutLandingFragment lambdas and returns that lambda's result. The constructor int picks the
 * lambda and so also the type the argument is cast to.
 */
package unnamed;

import android.os.Bundle;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment;

import core.bralalin.checkout.modelv2.DeliveryDetailsForm;
import core.bralalin.checkout.modelv2.PaymentDetailsForm;

import kotlin.jvm.functions.Function1;

public final class CheckoutLandingCallback implements Function1 {
    public final int variant;
    public final CheckoutLandingFragment fragment;

    public CheckoutLandingCallback(CheckoutLandingFragment checkoutLandingFragment, int i) {
        this.variant = i;
        this.fragment = checkoutLandingFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases 0, 2 and 3 expect a Bundle, case 1 a PaymentDetailsForm, and case 4 and the
        // default a DeliveryDetailsForm. An argument of another type throws ClassCastException.
        // Any value other than 0–4 reaches onSplitShipmentListener$lambda$5.
        switch (this.variant) {
            case 0:
                return CheckoutLandingFragment.onNestedScrollPosition$lambda$21(this.fragment, (Bundle) obj);
            case 1:
                return CheckoutLandingFragment.onGiftCardsChanged$lambda$14(this.fragment, (PaymentDetailsForm) obj);
            case 2:
                return CheckoutLandingFragment.onNestedPreScrolled$lambda$22(this.fragment, (Bundle) obj);
            case 3:
                return CheckoutLandingFragment.onPauseOrderListener$lambda$6(this.fragment, (Bundle) obj);
            case 4:
                return CheckoutLandingFragment.onDeliveryChanged$lambda$2(this.fragment, (DeliveryDetailsForm) obj);
            default:
                return CheckoutLandingFragment.onSplitShipmentListener$lambda$5(this.fragment, (DeliveryDetailsForm) obj);
        }
    }
}
