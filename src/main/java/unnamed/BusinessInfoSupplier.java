/*
 * Gives CheckoutBusinessInfoFragment four no-argument callbacks in one class, with kind choosing
 * which static function gets the stored fragment.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutBusinessInfoFragment;

import kotlin.jvm.functions.Function0;

public final class BusinessInfoSupplier implements Function0 {
    public final int kind;
    public final CheckoutBusinessInfoFragment fragment;
    public BusinessInfoSupplier(CheckoutBusinessInfoFragment checkoutBusinessInfoFragment, int i) {
        this.kind = i;
        this.fragment = checkoutBusinessInfoFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reads guest info, 1 builds the view model and 2 runs the plain go-back path. Any
        // other kind, negatives included, runs the go-back-after-clear path.
        switch (this.kind) {
            case 0: {
                return CheckoutBusinessInfoFragment.getGuestInfo(this.fragment);
            }
            case 1: {
                return CheckoutBusinessInfoFragment.viewModel$lambda$2(this.fragment);
            }
            case 2: {
                return CheckoutBusinessInfoFragment.goBack$lambda$19(this.fragment);
            }
        }
        return CheckoutBusinessInfoFragment.goBackAfterClear$lambda$33(this.fragment);
    }
}
