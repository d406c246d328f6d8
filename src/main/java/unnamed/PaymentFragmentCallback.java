/*
 * Forwards its argument, with a captured fragment and binding, to one of two PaymentFragment
 * lambdas. The constructor used fixes the variant: (fragment, binding) gives 1 and (binding,
 * fragment) gives 0.
 */
package unnamed;

import com.bralalin.mobile.checkout.fragment.PaymentFragment;
import com.bralalin.mobile.databinding.CheckoutPaymentFormBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentFragmentCallback implements Function1 {
    public final int variant;
    public final PaymentFragment fragment;
    public final CheckoutPaymentFormBinding binding;

    public PaymentFragmentCallback(PaymentFragment fragment, CheckoutPaymentFormBinding binding) {
        this.variant = 1;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Case 0 passes the binding before the fragment and casts the argument to List. Case 1
        // passes the fragment first and casts the argument to Unit. A wrong argument type throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return PaymentFragment.onGiftCardsChanged$lambda$17(this.binding, this.fragment, (List) obj);
            default:
                return PaymentFragment.onPhoneOptOutConfirmed$lambda$11(this.fragment, this.binding, (Unit) obj);
        }
    }

    public PaymentFragmentCallback(CheckoutPaymentFormBinding binding, PaymentFragment fragment) {
        this.variant = 0;
        this.binding = binding;
        this.fragment = fragment;
    }
}
