/*
 * Bridges a Function1 callback to CheckoutPaymentInfoFragment. The constructor taking fragment
 * then binding sets mode 0, which expects a Bundle and calls onCardAddedResult. The reversed order
 * sets mode 1, which expects a CheckoutCard and calls onCardChanged. Either way, the fragment
 * method's result is returned.
 */
package unnamed;

import android.os.Bundle;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutPaymentInfoFragment;
import com.bralalin.mobile.databinding.CheckoutPaymentInfoBottomSheetBinding;

import core.bralalin.checkout.model.CheckoutCard;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards to one of two CheckoutPaymentInfoFragment methods, chosen by the
 * constructor used.
 */
public final class CheckoutPaymentInfoLambda implements Function1 {

    public final CheckoutPaymentInfoFragment fragment;
    public final CheckoutPaymentInfoBottomSheetBinding binding;
    /**
     * Set only by the constructors, so a caller selects the target method purely by argument
     * order.
     */
    public final int mode;

    // mode 0
    public CheckoutPaymentInfoLambda(
            CheckoutPaymentInfoFragment fragment, CheckoutPaymentInfoBottomSheetBinding binding) {
        this.mode = 0;
        this.fragment = fragment;
        this.binding = binding;
    }

    // mode 1
    public CheckoutPaymentInfoLambda(
            CheckoutPaymentInfoBottomSheetBinding binding, CheckoutPaymentInfoFragment fragment) {
        this.mode = 1;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object input) {
        return switch (mode) {
            // fragment::onCardAddedResult
            case 0 -> {
                // The cast throws if a mode 0 lambda receives anything other than a Bundle.
                Bundle bundle = (Bundle) input;
                yield CheckoutPaymentInfoFragment.onCardAddedResult(fragment, binding, bundle);
            }
            // fragment::onCardChanged
            default -> {
                // Likewise, a mode 1 lambda must be given a CheckoutCard or this cast throws.
                CheckoutCard card = (CheckoutCard) input;
                yield CheckoutPaymentInfoFragment.onCardChanged(binding, fragment, card);
            }
        };
    }
}
