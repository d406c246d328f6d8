/*
 * Exposes five static lookups on CustomProductPricingFragment as no-argument functions, one lookup
 * per instance. The index chosen at construction decides which lookup invoke runs against the
 * stored fragment, and its result is returned unchanged.
 */
package unnamed;

import com.bralalin.mobile.customproducts.CustomProductPricingFragment;

import kotlin.jvm.functions.Function0;

public final class CustomProductPricingProvider implements Function0 {
    public final int type;
    public final CustomProductPricingFragment fragment;

    public CustomProductPricingProvider(CustomProductPricingFragment fragment, int index) {
        this.type = index;
        this.fragment = fragment;
    }

    @Override 
    public final Object invoke() {
        // Indexes 0 to 3 map one-to-one to their lookups; 4 and every other value return the
        // default quantity.
        switch (this.type) {
            case 0:
                return CustomProductPricingFragment.customRequirementFromArgs(this.fragment);
            case 1:
                return CustomProductPricingFragment.customProductFromArgs(this.fragment);
            case 2:
                return CustomProductPricingFragment.itemIdFromCustomProduct(this.fragment);
            case 3:
                return CustomProductPricingFragment.editLineFromArgs(this.fragment);
            default:
                return CustomProductPricingFragment.defaultQuantityOf(this.fragment);
        }
    }
}
