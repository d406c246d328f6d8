/*
 * Routes a click on the auto-fill address view to one of two static handlers on
 * AddCheckoutAddressFragmentV2. Each handler gets the fragment, the binding and the clicked view,
 * and the variant fixed at construction picks which one runs.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkoutv2.fragment.AddCheckoutAddressFragmentV2;
import com.bralalin.mobile.databinding.CheckoutAutoFillAddressBinding;

public final class AddCheckoutAddressClickListener implements View.OnClickListener {
    public final int variant;
    public final CheckoutAutoFillAddressBinding binding;
    public final AddCheckoutAddressFragmentV2 fragment;

    /**
     * The constructor takes the fragment, then the binding, then the variant, which is not the
     * order the fields are declared in.
     */
    public AddCheckoutAddressClickListener(AddCheckoutAddressFragmentV2 addCheckoutAddressFragmentV2, CheckoutAutoFillAddressBinding checkoutAutoFillAddressBinding, int variant) {
        this.variant = variant;
        this.fragment = addCheckoutAddressFragmentV2;
        this.binding = checkoutAutoFillAddressBinding;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the primary handler; 1 or any other value goes to the secondary one.
        switch (this.variant) {
            case 0:
                AddCheckoutAddressFragmentV2.onAutoFillPrimaryClick(this.fragment, this.binding, view);
                break;
            default:
                AddCheckoutAddressFragmentV2.onAutoFillSecondaryClick(this.fragment, this.binding, view);
                break;
        }
    }
}
