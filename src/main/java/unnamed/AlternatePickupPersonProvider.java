/*
 * Wraps four static callbacks of AlternatePickupPersonFragment as no-argument functions in one
 * class. Each invoke runs the callback picked by type against the stored fragment and returns its
 * result.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.AlternatePickupPersonFragment;

import kotlin.jvm.functions.Function0;

public final class AlternatePickupPersonProvider implements Function0 {
    public final int type;
    public final AlternatePickupPersonFragment fragment;

    public AlternatePickupPersonProvider(AlternatePickupPersonFragment fragment, int index) {
        this.type = index;
        this.fragment = fragment;
    }

    @Override 
    public final Object invoke() {
        // Types 0 to 2 each pick their own callback; any other value runs the save-dismiss one.
        switch (this.type) {
            case 0:
                return AlternatePickupPersonFragment.dismissAfterClear(this.fragment);
            case 1:
                return AlternatePickupPersonFragment.readDelegateFromArgs(this.fragment);
            case 2:
                return AlternatePickupPersonFragment.createViewModel(this.fragment);
            default:
                return AlternatePickupPersonFragment.dismissAfterSave(this.fragment);
        }
    }
}
