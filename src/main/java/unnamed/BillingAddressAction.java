/*
 * Wraps two static factories of CheckoutSelectBillingAddressFragment as a no-argument Kotlin
 * function. The type code chosen at construction selects which factory runs on each invoke.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutSelectBillingAddressFragment;

import kotlin.jvm.functions.Function0;

public final class BillingAddressAction implements Function0 {
    public final int type;
    public final CheckoutSelectBillingAddressFragment fragment;

    public BillingAddressAction(CheckoutSelectBillingAddressFragment checkoutSelectBillingAddressFragment, int type) {
        this.type = type;
        this.fragment = checkoutSelectBillingAddressFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 yields the binding. Any other code yields the adapter.
        switch (this.type) {
            case 0:
                return CheckoutSelectBillingAddressFragment.createBinding(this.fragment);
            default:
                return CheckoutSelectBillingAddressFragment.createAdapter(this.fragment);
        }
    }
}
