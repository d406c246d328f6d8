/*
 * Reads one value from an AddToListFragment on demand: selector 0 returns what readItemId gives
 * and any other selector returns what readQuantity gives.
 */
package unnamed;

import com.bralalin.mobile.products.AddToListFragment;

import kotlin.jvm.functions.Function0;

public final class AddToListSupplier implements Function0 {
    public final AddToListFragment fragment;
    public final int selector;

    public AddToListSupplier(AddToListFragment addToListFragment, int i) {
        this.selector = i;
        this.fragment = addToListFragment;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so each invoke calls the reader again.
        switch (this.selector) {
            case 0:
                return AddToListFragment.readItemId(this.fragment);
            default:
                return AddToListFragment.readQuantity(this.fragment);
        }
    }
}
