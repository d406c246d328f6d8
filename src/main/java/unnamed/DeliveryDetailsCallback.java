/*
 * Maps a single callback argument to one of four static DeliveryDetailsFragment handlers, chosen
 * by the constructor index. It returns whatever the handler returns. Indexes 0, 1 and 3 and above
 * cast the argument to Bundle, and index 2 casts it to DeliveryDetailsForm. A mismatched argument
 * throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import com.bralalin.mobile.checkoutv2.fragment.DeliveryDetailsFragment;

import core.bralalin.checkout.modelv2.DeliveryDetailsForm;

import kotlin.jvm.functions.Function1;

public final class DeliveryDetailsCallback implements Function1 {
    public final int index;
    public final DeliveryDetailsFragment fragment;

    public DeliveryDetailsCallback(DeliveryDetailsFragment deliveryDetailsFragment, int index) {
        this.index = index;
        this.fragment = deliveryDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return DeliveryDetailsFragment.onAddressResultReceived(this.fragment, (Bundle) obj);
            case 1:
                return DeliveryDetailsFragment.onDeliveryFormSaved(this.fragment, (Bundle) obj);
            case 2:
                return DeliveryDetailsFragment.onFormLoaded(this.fragment, (DeliveryDetailsForm) obj);
            // Every index outside 0 to 2 uses the resume-result handler.
            default:
                return DeliveryDetailsFragment.onResumeResultReceived(this.fragment, (Bundle) obj);
        }
    }
}
