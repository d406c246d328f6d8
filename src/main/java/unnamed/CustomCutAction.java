/*
 * Initializes data for a custom cut fragment on demand: its custom requirement or its product
 * details, chosen by kind.
 */
package unnamed;

import com.bralalin.mobile.customproducts.CustomCutFragment;

import kotlin.jvm.functions.Function0;

public final class CustomCutAction implements Function0 { public final int kind; public final CustomCutFragment fragment; public CustomCutAction(CustomCutFragment customCutFragment, int n) { this.kind = n; this.fragment = customCutFragment; }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CustomCutFragment.initCustomRequirement(this.fragment);
            // Any kind but 0 initializes the product details.
            default:
                return CustomCutFragment.initProductDetails(this.fragment);
        }
    }
}
