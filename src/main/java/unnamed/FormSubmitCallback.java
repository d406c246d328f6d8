/*
 * Applies a submitted checkout form to the top summary binding. Mode 0 treats the argument as a
 * PaymentForm and calls PaymentFragment.updateTopSummary. Any other mode treats it as a
 * ShippingForm and calls PickupAndShippingFormFragment.updateOrderSummary. Whatever the helper
 * returns becomes the result, and a form of the wrong type for the mode throws ClassCastException.
 */
package unnamed;

import com.bralalin.mobile.checkout.fragment.PaymentFragment;
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment;
import com.bralalin.mobile.databinding.CheckoutTopSummaryBinding;

import core.bralalin.checkout.model.PaymentForm;
import core.bralalin.checkout.model.ShippingForm;

import kotlin.jvm.functions.Function1;

public final class FormSubmitCallback implements Function1 {
    public final CheckoutTopSummaryBinding binding;

    public final int mode;

    public FormSubmitCallback(CheckoutTopSummaryBinding binding, int i) {
        this.mode = i;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0: {
                CheckoutTopSummaryBinding topSummary = this.binding;
                PaymentForm form = (PaymentForm) p1;
                return PaymentFragment.updateTopSummary(topSummary, form);
            }
            default: {
                CheckoutTopSummaryBinding topSummary = this.binding;
                ShippingForm form = (ShippingForm) p1;
                return PickupAndShippingFormFragment.updateOrderSummary(topSummary, form);
            }
        }
    }
}
