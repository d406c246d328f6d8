/*
 * Defers one of two static computations on a captured AddCheckoutAddressFragmentV2 until invoke is
 * called. The int given at construction picks which computation runs.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.AddCheckoutAddressFragmentV2;

import kotlin.jvm.functions.Function0;

public final class AddressFragmentSupplier implements Function0 {
    public final int variant;
    public final AddCheckoutAddressFragmentV2 fragment;

    public AddressFragmentSupplier(AddCheckoutAddressFragmentV2 addCheckoutAddressFragmentV2, int i) {
        this.variant = i;
        this.fragment = addCheckoutAddressFragmentV2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 calls computeIsDeliveryFromExtras. Every other value, including negatives,
        // falls through to computeViewModel.
        switch (this.variant) {
            case 0:
                return AddCheckoutAddressFragmentV2.computeIsDeliveryFromExtras(this.fragment);
            default:
                return AddCheckoutAddressFragmentV2.computeViewModel(this.fragment);
        }
    }
}
