/*
 * Three-argument callback for the product calculator space screen. It forwards a shape, an int and
 * a ViewDataBinding to one of two static ProductCalculatorSpaceFragment methods, adding the
 * fragment and the space view binding captured at construction. Kind 0 uses z, any other kind uses
 * t, and the chosen method's result is returned unchanged.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.databinding.ProductCalculatorSpaceViewBinding;
import com.bralalin.mobile.productcalculator.ProductCalculatorSpaceFragment;

import core.bralalin.productcalculator.model.ProductCalculatorShape;

import kotlin.jvm.functions.Function3;

public final class ProductCalculatorSpaceCallback implements Function3 {
    public final ProductCalculatorSpaceViewBinding binding;
    public final ProductCalculatorSpaceFragment fragment;
    public final int kind;

    public ProductCalculatorSpaceCallback(ProductCalculatorSpaceFragment productCalculatorSpaceFragment, int i, ProductCalculatorSpaceViewBinding productCalculatorSpaceViewBinding) {
        this.kind = i;
        this.fragment = productCalculatorSpaceFragment;
        this.binding = productCalculatorSpaceViewBinding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        ProductCalculatorShape productCalculatorShape = (ProductCalculatorShape) obj;
        // Unboxing makes a null second argument throw NullPointerException, and an argument of the
        // wrong type fails at these casts with ClassCastException.
        int intValue = (Integer) obj2;
        ViewDataBinding viewDataBinding = (ViewDataBinding) obj3;
        switch (i) {
            case 0:
                return ProductCalculatorSpaceFragment.z(this.fragment, this.binding, productCalculatorShape, intValue, viewDataBinding);
            default:
                return ProductCalculatorSpaceFragment.t(this.fragment, this.binding, productCalculatorShape, intValue, viewDataBinding);
        }
    }
}
