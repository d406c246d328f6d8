/*
 * One click listener class that serves two buttons of the delivery-address checkout screen, chosen
 * by the kind value. Each click forwards the fragment, its view binding and the clicked view to a
 * static handler on CheckoutSelectDeliveryAddressFragment.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutSelectDeliveryAddressFragment;
import com.bralalin.mobile.databinding.CheckoutSelectDeliveryAddressBinding;

public final class CheckoutSelectDeliveryAddressClickListener implements View.OnClickListener {
    public final int kind;
    public final CheckoutSelectDeliveryAddressFragment fragment;
    public final CheckoutSelectDeliveryAddressBinding binding;

    /**
     * The kind comes last in the argument list but is stored first; callers pass fragment,
     * binding, then kind.
     */
    public CheckoutSelectDeliveryAddressClickListener(CheckoutSelectDeliveryAddressFragment checkoutSelectDeliveryAddressFragment, CheckoutSelectDeliveryAddressBinding checkoutSelectDeliveryAddressBinding, int i) {
        this.kind = i;
        this.fragment = checkoutSelectDeliveryAddressFragment;
        this.binding = checkoutSelectDeliveryAddressBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CheckoutSelectDeliveryAddressFragment.onSaveClicked(this.fragment, this.binding, view);
                return;
            // Any kind other than 0, including negative values, lands here and runs the
            // edit-address handler.
            default:
                CheckoutSelectDeliveryAddressFragment.onEditAddressClicked(this.fragment, this.binding, view);
                return;
        }
    }
}
