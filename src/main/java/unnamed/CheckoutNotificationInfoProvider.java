/*
 * Defers one of two bottom-sheet updates on a CheckoutNotificationInfoFragment, and the
 * constructor's argument order fixes which one. invoke calls showOptedOut or showOptedIn with the
 * stored fragment and binding and returns that result.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutNotificationInfoFragment;
import com.bralalin.mobile.databinding.CheckoutNotificationInfoBottomSheetBinding;

import kotlin.jvm.functions.Function0;

public final class CheckoutNotificationInfoProvider implements Function0 {
    /**
     * Set only by the constructors: 0 when the fragment comes first, 1 when the binding comes
     * first.
     */
    public final int kind;
    public final CheckoutNotificationInfoFragment fragment;
    public final CheckoutNotificationInfoBottomSheetBinding binding;

    public CheckoutNotificationInfoProvider(CheckoutNotificationInfoFragment checkoutNotificationInfoFragment, CheckoutNotificationInfoBottomSheetBinding checkoutNotificationInfoBottomSheetBinding) {
        this.kind = 0;
        this.fragment = checkoutNotificationInfoFragment;
        this.binding = checkoutNotificationInfoBottomSheetBinding;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CheckoutNotificationInfoFragment.showOptedOut(this.fragment, this.binding);
            default:
                CheckoutNotificationInfoBottomSheetBinding checkoutNotificationInfoBottomSheetBinding = this.binding;
                return CheckoutNotificationInfoFragment.showOptedIn(this.fragment, checkoutNotificationInfoBottomSheetBinding);
        }
    }

    /**
     * Fills the same fields as the other constructor, but this argument order selects kind 1.
     * Swapping the arguments at a call site therefore switches between the opted-in and opted-out
     * paths.
     */
    public CheckoutNotificationInfoProvider(CheckoutNotificationInfoBottomSheetBinding binding, CheckoutNotificationInfoFragment fragment) {
        this.kind = 1;
        this.binding = binding;
        this.fragment = fragment;
    }

}
