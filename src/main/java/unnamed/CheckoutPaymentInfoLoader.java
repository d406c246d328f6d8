/*
 * Defers one of two refresh calls on a CheckoutPaymentInfoFragment until invoke runs, choosing by
 * the mode passed to the constructor. Both branches pass the fragment and the bottom-sheet binding
 * captured at construction to a static method of the fragment class and return that method's
 * result. Mode 0 calls refreshPaymentState, and every other mode calls refreshBindingAfterUpdate.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutPaymentInfoFragment;
import com.bralalin.mobile.databinding.CheckoutPaymentInfoBottomSheetBinding;

import kotlin.jvm.functions.Function0;

public final class CheckoutPaymentInfoLoader implements Function0 {

    public final int mode;
    public final CheckoutPaymentInfoBottomSheetBinding binding;
    public final CheckoutPaymentInfoFragment fragment;

    /**
     * The parameter order is mode, fragment, binding, which differs from the field order, so
     * callers must match it.
     */
    public CheckoutPaymentInfoLoader(int mode, CheckoutPaymentInfoFragment checkoutPaymentInfoFragment, CheckoutPaymentInfoBottomSheetBinding checkoutPaymentInfoBottomSheetBinding) {
        this.mode = mode;
        this.binding = checkoutPaymentInfoBottomSheetBinding;
        this.fragment = checkoutPaymentInfoFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                CheckoutPaymentInfoBottomSheetBinding checkoutPaymentInfoBottomSheetBinding = this.binding;
                return CheckoutPaymentInfoFragment.refreshPaymentState(this.fragment, checkoutPaymentInfoBottomSheetBinding);
            }
            // Any mode other than 0 reaches this branch, negative values included.
            default: {
                CheckoutPaymentInfoBottomSheetBinding checkoutPaymentInfoBottomSheetBinding = this.binding;
                return CheckoutPaymentInfoFragment.refreshBindingAfterUpdate(this.fragment, checkoutPaymentInfoBottomSheetBinding);
            }
        }
    }

}
