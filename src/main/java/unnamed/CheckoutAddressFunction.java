/*
 * Single-argument callback that routes a result into the delivery address fragment. Mode 0 treats
 * the argument as a saved DeliveryDetailsForm; any other mode treats it as a Bundle holding a new
 * address result. Both branches pass along the stored FragmentManager and fragment, and return
 * whatever the static handler returns.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutSelectDeliveryAddressFragment;

import core.bralalin.checkout.modelv2.DeliveryDetailsForm;

import kotlin.jvm.functions.Function1;

public final class CheckoutAddressFunction implements Function1 {

    public final int mode;

    public final FragmentManager manager;

    public final CheckoutSelectDeliveryAddressFragment fragment;

    public CheckoutAddressFunction(FragmentManager fragmentManager, CheckoutSelectDeliveryAddressFragment fragment, int i) {
        this.mode = i;
        this.manager = fragmentManager;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                DeliveryDetailsForm deliveryDetailsForm = (DeliveryDetailsForm) obj;
                return CheckoutSelectDeliveryAddressFragment.onDeliveryFormSaved(this.manager, this.fragment, deliveryDetailsForm);
            default:
                // If the mode and the argument type don't match, this cast throws
                // ClassCastException rather than ignoring the value.
                Bundle bundle = (Bundle) obj;
                return CheckoutSelectDeliveryAddressFragment.onNewAddressResult(this.manager, this.fragment, bundle);
        }
    }
}
