/*
 * Supplies a value on demand for a checkout address fragment, resolving either its shipping group
 * id or its view model.
 */
package unnamed;

import com.bralalin.mobile.checkout.fragment.AddCheckoutAddressFragment;

import kotlin.jvm.functions.Function0;

public final class AddressFragmentAction implements Function0 { public final int kind; public final AddCheckoutAddressFragment fragment; public AddressFragmentAction(AddCheckoutAddressFragment addCheckoutAddressFragment, int n) { this.kind = n; this.fragment = addCheckoutAddressFragment; }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddCheckoutAddressFragment.resolveShippingGroupId(this.fragment);
            // Every kind other than 0 returns the view model.
            default:
                return AddCheckoutAddressFragment.resolveViewModel(this.fragment);
        }
    }
}
