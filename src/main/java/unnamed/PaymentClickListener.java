/*
 * Handles two actions on a payment method screen: kind 0 starts adding a credit card, and any
 * other kind opens the address picker for a result.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.wallet.features.tenders.BasePaymentMethodActivity;

public final class PaymentClickListener implements View.OnClickListener { public final int kind; public final BasePaymentMethodActivity activity; public PaymentClickListener(BasePaymentMethodActivity basePaymentMethodActivity, int n) { this.kind = n; this.activity = basePaymentMethodActivity; }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int n = BasePaymentMethodActivity.defaultValue;
                this.activity.addCreditCard();
                return;
            default:
                // The launcher is taken from the activity itself, and the lambda builds the launch
                // input for it.
                BasePaymentMethodActivity basePaymentMethodActivity = this.activity;
                // The address picker needs no extras.
                basePaymentMethodActivity.launchForResult(basePaymentMethodActivity.addressPickerLauncher, intent -> null);
                return;
        }
    }
}
