/*
 * Deferred callback for the pickup and shipping form fragment. Mode 0 produces the view model
 * through a static helper. Any other mode runs the static helper that continues to shipping, and
 * the callback returns whichever result it gets.
 */
package unnamed;

import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment;

import kotlin.jvm.functions.Function0;

public final class PickupAndShippingFormSupplier implements Function0 {
    public final int mode;
    public final PickupAndShippingFormFragment fragment;

    public PickupAndShippingFormSupplier(PickupAndShippingFormFragment pickupAndShippingFormFragment, int mode) {
        this.mode = mode;
        this.fragment = pickupAndShippingFormFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PickupAndShippingFormFragment.createViewModel(this.fragment);
            default:
                return PickupAndShippingFormFragment.continueToShipping(this.fragment);
        }
    }
}
