/*
 * Routes a click on the checkout payment-info sheet to one of three static handlers of
 * CheckoutPaymentInfoFragment, each given the fragment, the sheet binding and the clicked view.
 * Index 0 goes to the first-card handler, 1 to the set-default-card handler, and 2 or any other
 * value to the add-new-card handler.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutPaymentInfoFragment;
import com.bralalin.mobile.databinding.CheckoutPaymentInfoBottomSheetBinding;

// Click listener that forwards to one of CheckoutPaymentInfoFragment's
// handlers, chosen by index.

public final class PaymentInfoClickListener implements View.OnClickListener {
    public final CheckoutPaymentInfoFragment fragment;
    public final CheckoutPaymentInfoBottomSheetBinding binding;
    public final int index;

    public PaymentInfoClickListener(int index, CheckoutPaymentInfoFragment fragment, CheckoutPaymentInfoBottomSheetBinding binding) {
        this.index = index;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0:
                CheckoutPaymentInfoFragment.onFirstCardClicked(fragment, binding, it);
                break;
            case 1:
                CheckoutPaymentInfoFragment.onSetDefaultCardClicked(fragment, binding, it);
                break;
            case 2:
            default:
                CheckoutPaymentInfoFragment.onAddNewCardClicked(fragment, binding, it);
                break;
        }
    }
}
