/*
 * Defers a call into the tax-id checkout fragment: mode 0 returns what fetchTaxIds returns, and
 * any other mode what fetchSelectedTaxId returns. The call is made anew on every invoke.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutSelectTaxIdFragment;

import kotlin.jvm.functions.Function0;

public final class TaxIdSupplier implements Function0 {

    public final CheckoutSelectTaxIdFragment fragment;
    public final int mode;

    public TaxIdSupplier(CheckoutSelectTaxIdFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return CheckoutSelectTaxIdFragment.fetchTaxIds(this.fragment);
            default:
                return CheckoutSelectTaxIdFragment.fetchSelectedTaxId(this.fragment);
        }
    }
}
