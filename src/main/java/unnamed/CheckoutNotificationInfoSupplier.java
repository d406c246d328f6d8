/*
 * Deferred initializer for the checkout notification info fragment. Each invoke calls one of three
 * static fragment helpers, picked by the mode, and returns whatever that helper produces.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutNotificationInfoFragment;

import kotlin.jvm.functions.Function0;

public final class CheckoutNotificationInfoSupplier implements Function0 {
    public final int mode;
    public final CheckoutNotificationInfoFragment fragment;

    public CheckoutNotificationInfoSupplier(CheckoutNotificationInfoFragment checkoutNotificationInfoFragment, int mode) {
        this.mode = mode;
        this.fragment = checkoutNotificationInfoFragment;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 select their helpers directly. Every other value, negatives included,
        // reaches the guest account initializer.
        switch (this.mode) {
            case 0:
                return CheckoutNotificationInfoFragment.viewModelInitializer(this.fragment);
            case 1:
                return CheckoutNotificationInfoFragment.flowInitializer(this.fragment);
            default:
                return CheckoutNotificationInfoFragment.guestAccountInitializer(this.fragment);
        }
    }
}
