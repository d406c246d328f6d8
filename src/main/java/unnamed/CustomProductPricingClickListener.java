/*
 * Click listener for the custom product quantity controls. Mode 0 calls the fragment's static
 * increment helper and any other mode calls the decrement helper, each given the binding and the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.customproducts.CustomProductPricingFragment;
import com.bralalin.mobile.databinding.CustomProductPricingBinding;

/**
 * Holds no fragment instance, so the static helpers work only from the binding and the view.
 */
public final class CustomProductPricingClickListener implements View.OnClickListener {
    public final int mode;
    public final CustomProductPricingBinding binding;

    public CustomProductPricingClickListener(CustomProductPricingBinding customProductPricingBinding, int mode) {
        this.mode = mode;
        this.binding = customProductPricingBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CustomProductPricingFragment.incrementQuantity(this.binding, view);
                return;
            default:
                CustomProductPricingFragment.decrementQuantity(this.binding, view);
                return;
        }
    }
}
