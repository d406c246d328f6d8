/*
 * Defers one of two calls, and kind decides how the untyped target is read. Kind 0 treats it as a
 * CustomProductPricingFragment and calls addBasketItemAction with index. Any other kind treats it
 * as a SelectableInfo.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectableInfo;

import com.bralalin.mobile.customproducts.CustomProductPricingFragment;

import kotlin.jvm.functions.Function0;

public final class CustomProductPricingProvider2 implements Function0 {
    public final int kind;
    public final Object target;
    public final int index;

    public CustomProductPricingProvider2(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Kind and target must match. A target of the other type makes the cast throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return CustomProductPricingFragment.addBasketItemAction((CustomProductPricingFragment) this.target, this.index);
            default:
                return ((SelectableInfo) this.target).d.b.d(this.index);
        }
    }
}
