/*
 * No-argument callback bound to one SelectCheckoutAddressFragment that returns the result of its
 * static method q for kind 0, or p for any other kind, computed anew on each call.
 */
package unnamed;

import com.bralalin.mobile.checkout.fragment.SelectCheckoutAddressFragment;

import kotlin.jvm.functions.Function0;

public final class SelectCheckoutAddressThunk implements Function0 {
    public final SelectCheckoutAddressFragment fragment;
    public final int kind;

    public SelectCheckoutAddressThunk(SelectCheckoutAddressFragment selectCheckoutAddressFragment, int i) {
        this.kind = i;
        this.fragment = selectCheckoutAddressFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SelectCheckoutAddressFragment.q(this.fragment);
            default:
                return SelectCheckoutAddressFragment.p(this.fragment);
        }
    }
}
