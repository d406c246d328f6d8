/*
 * Defers one of three lookups on a ComponentsCartFragment until invoked: index 0 extracts the
 * component parent ID, 1 the view model, and any other index the group ID, each through a static
 * helper on the fragment class.
 */
package unnamed;

import com.bralalin.mobile.cart.ComponentsCartFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentCallSupplier implements Function0 {
    public final int caseIndex;
    public final ComponentsCartFragment fragment;

    public FragmentCallSupplier(ComponentsCartFragment componentsCartFragment, int i) {
        this.caseIndex = i;
        this.fragment = componentsCartFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ComponentsCartFragment.extractComponentParentId(this.fragment);
            case 1:
                return ComponentsCartFragment.extractViewModel(this.fragment);
            default:
                return ComponentsCartFragment.extractGroupId(this.fragment);
        }
    }
}
