/*
 * Builds one live source for a CheckoutViewModel, chosen by kind: a requested pickup form, a
 * requested shipping form, a payment form holder, or a view mapped from the model's cart call.
 * Each invoke builds a fresh instance, so a caller that needs one shared source must keep the
 * first result.
 */
package unnamed;

import androidx.lifecycle.Transformations;

import com.bralalin.mobile.checkout.CheckoutViewModel;
import com.bralalin.mobile.checkout.CheckoutViewModel$paymentForm$2$1;
import com.melverix.livedata.RequestedLiveData;

import core.bralalin.checkout.PaymentService;
import core.bralalin.checkout.PickupAndShippingService;

import kotlin.jvm.functions.Function0;

public final class CheckoutLiveDataSupplier implements Function0 {
    public final int kind;
    public final CheckoutViewModel model;
    public CheckoutLiveDataSupplier(CheckoutViewModel checkoutViewModel, int i) {
        this.kind = i;
        this.model = checkoutViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 differ only in the start request passed in, pickup versus
                // shipping; the view model is passed as the second argument.
                return new RequestedLiveData<>(new PickupAndShippingService.StartPickupForm(), this.model, null, 4, null);
            }
            case 1: {
                return new RequestedLiveData<>(new PickupAndShippingService.StartShippingForm(), this.model, null, 4, null);
            }
            case 2: {
                PaymentService.StartPaymentForm form = new PaymentService.StartPaymentForm();
                return new CheckoutViewModel$paymentForm$2$1(this.model, form);
            }
        }
        // Any other kind wraps the model's cart call through Transformations.a with a ValueMapper
        // of kind 7.
        return Transformations.a(this.model.getCartCall(), new ValueMapper(7));
    }
}
