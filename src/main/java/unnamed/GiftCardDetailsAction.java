/*
 * Returns on demand either a gift card details fragment's view model or the result of its
 * go-back-after-address step, chosen by kind.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutGiftCardDetailsFragment;

import kotlin.jvm.functions.Function0;

public final class GiftCardDetailsAction implements Function0 { public final int kind; public final CheckoutGiftCardDetailsFragment fragment; public GiftCardDetailsAction(CheckoutGiftCardDetailsFragment checkoutGiftCardDetailsFragment, int n) { this.kind = n; this.fragment = checkoutGiftCardDetailsFragment; }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CheckoutGiftCardDetailsFragment.viewModelOf(this.fragment);
            // Every kind except 0 takes the go-back path.
            default:
                return CheckoutGiftCardDetailsFragment.goBackAfterAddress(this.fragment);
        }
    }
}
