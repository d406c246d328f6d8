/*
 * Click listener for the checkout payment form that passes the fragment, its form binding and the
 * clicked view to one of two static PaymentFragment handlers: mode 0 submits, and any other mode
 * opts out of text messages.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkout.fragment.PaymentFragment;
import com.bralalin.mobile.databinding.CheckoutPaymentFormBinding;

public final class PaymentClickListener2 implements View.OnClickListener {
    public final int mode;
    public final PaymentFragment fragment;
    /**
     * Captured when the listener is built, so the handlers act on this binding even if the
     * fragment later creates a new one.
     */
    public final CheckoutPaymentFormBinding binding;

    public PaymentClickListener2(PaymentFragment paymentFragment, CheckoutPaymentFormBinding checkoutPaymentFormBinding, int i) {
        this.mode = i;
        this.fragment = paymentFragment;
        this.binding = checkoutPaymentFormBinding;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        CheckoutPaymentFormBinding checkoutPaymentFormBinding = this.binding;
        PaymentFragment paymentFragment = this.fragment;
        switch (i) {
            case 0:
                PaymentFragment.onSubmitClicked(paymentFragment, checkoutPaymentFormBinding, view);
                return;
            default:
                PaymentFragment.optOutTextMessages(paymentFragment, checkoutPaymentFormBinding, view);
                return;
        }
    }
}
