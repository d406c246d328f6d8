/*
 * Adapts a three-argument callback into either a click or a long click on a product-calculator
 * space, chosen once by the selector. Both paths pass the fragment, the space, its position and
 * the row's data binding to a static handler, and return that handler's result to the caller.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.productcalculator.SelectProductCalculatorSpaceFragment;

import core.bralalin.productcalculator.model.ProductCalculatorSpace;

import kotlin.jvm.functions.Function3;

public final class SpaceSelectionHandler implements Function3 {
    public final SelectProductCalculatorSpaceFragment fragment;
    public final int selector;

    public SpaceSelectionHandler(SelectProductCalculatorSpaceFragment selectProductCalculatorSpaceFragment, int i) {
        this.selector = i;
        this.fragment = selectProductCalculatorSpaceFragment;
    }

    @Override
    public final Object invoke(Object spaceArg, Object positionArg, Object bindingArg) {
        int i = this.selector;
        SelectProductCalculatorSpaceFragment fragment = this.fragment;
        ProductCalculatorSpace productCalculatorSpace = (ProductCalculatorSpace) spaceArg;
        // The position arrives boxed, so a null Integer throws NullPointerException when unboxed.
        // All three casts run before either handler is called.
        int intValue = (Integer) positionArg;
        ViewDataBinding viewDataBinding = (ViewDataBinding) bindingArg;
        switch (i) {
            case 0:
                return SelectProductCalculatorSpaceFragment.onSpaceClicked(fragment, productCalculatorSpace, intValue, viewDataBinding);
            default:
                return SelectProductCalculatorSpaceFragment.onSpaceLongClicked(fragment, productCalculatorSpace, intValue, viewDataBinding);
        }
    }
}
