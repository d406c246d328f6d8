/*
 * Routes clicks on PaymentFragment's views to seven static handlers, each called with the captured
 * fragment and the clicked view. The id set at construction picks the handler: 0 tax ID, 1 billing
 * address, 2 add gift card, 3 gift card help, 4 SMS terms, 5 payment method, and any other value
 * verification help.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkout.fragment.PaymentFragment;

public final class PaymentClickListener3 implements View.OnClickListener {
    public final /* synthetic */ int id;
    public final /* synthetic */ PaymentFragment fragment;

    public /* synthetic */ PaymentClickListener3(PaymentFragment paymentFragment, int i) {
        this.id = i;
        fragment = paymentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Because the default branch takes every unmatched id, a listener built with an id of 6 or
        // more, or below 0, calls onVerificationHelpClicked.
        switch (this.id) {
            case 0:
                PaymentFragment.onTaxIdClicked(fragment, view);
                return;
            case 1:
                PaymentFragment.onBillingAddressClicked(fragment, view);
                return;
            case 2:
                PaymentFragment.onAddGiftCardClicked(fragment, view);
                return;
            case 3:
                PaymentFragment.onGiftCardHelpClicked(fragment, view);
                return;
            case 4:
                PaymentFragment.onSmsTermsClicked(fragment, view);
                return;
            case 5:
                PaymentFragment.onPaymentMethodClicked(fragment, view);
                return;
            default:
                PaymentFragment.onVerificationHelpClicked(fragment, view);
                return;
        }
    }
}
