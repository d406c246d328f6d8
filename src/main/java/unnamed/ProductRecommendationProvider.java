/*
 * Defers one of three values tied to a ProductRecommendationParentFragment. Kind 0 returns the
 * result of resolveProductTypeData, kind 1 that of resolveRValue, and any other kind a Glide
 * RequestManager for the fragment.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bralalin.mobile.productcalculator.ProductRecommendationParentFragment;

import kotlin.jvm.functions.Function0;

public final class ProductRecommendationProvider implements Function0 {
    public final int kind;
    public final ProductRecommendationParentFragment fragment;

    public ProductRecommendationProvider(ProductRecommendationParentFragment productRecommendationParentFragment, int index) {
        this.kind = index;
        this.fragment = productRecommendationParentFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProductRecommendationParentFragment.resolveProductTypeData(this.fragment);
            case 1:
                return ProductRecommendationParentFragment.resolveRValue(this.fragment);
            default:
                // Glide.with(fragment) ties the returned RequestManager to this fragment's
                // lifecycle.
                return Glide.with(this.fragment);
        }
    }
}
