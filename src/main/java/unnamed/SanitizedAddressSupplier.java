/*
 * Supplies one of two values built by static factory methods on SanitizedAddressFragment, with the
 * fragment as the argument.
 */
package unnamed;

import com.bralalin.mobile.account.features.address.SanitizedAddressFragment;

import kotlin.jvm.functions.Function0;

public final class SanitizedAddressSupplier implements Function0 {
    public final int variant;
    public final SanitizedAddressFragment fragment;

    public SanitizedAddressSupplier(SanitizedAddressFragment sanitizedAddressFragment, int variant) {
        this.variant = variant;
        this.fragment = sanitizedAddressFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only variant 0 calls createPrimaryValue; every other value calls createSecondaryValue.
        switch (this.variant) {
            case 0:
                return SanitizedAddressFragment.createPrimaryValue(this.fragment);
            default:
                return SanitizedAddressFragment.createSecondaryValue(this.fragment);
        }
    }
}
