/*
 * Routes a click to one of two static handlers on ProductCalculatorSpaceFragment, chosen by the
 * mode given at construction. Mode 0 goes to onAddShapeClicked, and any other mode goes to
 * onRecommendationsClicked. Each handler receives the captured fragment and binding plus the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.databinding.ProductCalculatorSpaceViewBinding;
import com.bralalin.mobile.productcalculator.ProductCalculatorSpaceFragment;

public final class ProductCalculatorSpaceClickListener implements View.OnClickListener {

    public final int mode;
    public final ProductCalculatorSpaceFragment fragment;
    public final ProductCalculatorSpaceViewBinding binding;

    /**
     * The constructor takes fragment, mode, binding, which differs from the field order, so the
     * mode goes in the middle.
     */
    public ProductCalculatorSpaceClickListener(ProductCalculatorSpaceFragment productCalculatorSpaceFragment, int mode, ProductCalculatorSpaceViewBinding productCalculatorSpaceViewBinding) {
        this.mode = mode;
        this.fragment = productCalculatorSpaceFragment;
        this.binding = productCalculatorSpaceViewBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ProductCalculatorSpaceFragment.onAddShapeClicked(this.fragment, this.binding, view);
                break;
            default:
                ProductCalculatorSpaceFragment.onRecommendationsClicked(this.fragment, this.binding, view);
                break;
        }
    }

}
