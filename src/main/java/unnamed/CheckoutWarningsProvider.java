/*
 * Defers a lookup on a CheckoutWarningsFragment. Kind 0 returns the result of fetchValidationPage,
 * and every other kind returns the result of fetchViewModel.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutWarningsFragment;

import kotlin.jvm.functions.Function0;

public final class CheckoutWarningsProvider implements Function0 {
    public final int kind;
    public final CheckoutWarningsFragment fragment;

    public CheckoutWarningsProvider(CheckoutWarningsFragment checkoutWarningsFragment, int index) {
        this.kind = index;
        this.fragment = checkoutWarningsFragment;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, negative values included, takes the view model path.
        switch (this.kind) {
            case 0:
                return CheckoutWarningsFragment.fetchValidationPage(this.fragment);
            default:
                return CheckoutWarningsFragment.fetchViewModel(this.fragment);
        }
    }
}
