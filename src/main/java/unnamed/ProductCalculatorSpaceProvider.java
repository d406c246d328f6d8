/*
 * Supplies lookup values for ProductCalculatorSpaceFragment on each invoke. It calls lookupSpace,
 * lookupProductType or lookupRoomType on the held fragment, based on the constructor index.
 */
package unnamed;

import com.bralalin.mobile.productcalculator.ProductCalculatorSpaceFragment;

import kotlin.jvm.functions.Function0;

public final class ProductCalculatorSpaceProvider implements Function0 {
    public final int index;
    public final ProductCalculatorSpaceFragment fragment;

    public ProductCalculatorSpaceProvider(ProductCalculatorSpaceFragment productCalculatorSpaceFragment, int index) {
        this.index = index;
        this.fragment = productCalculatorSpaceFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ProductCalculatorSpaceFragment.lookupSpace(this.fragment);
            case 1:
                return ProductCalculatorSpaceFragment.lookupProductType(this.fragment);
            // Index 2 and any other unmatched value call lookupRoomType.
            default:
                return ProductCalculatorSpaceFragment.lookupRoomType(this.fragment);
        }
    }
}
