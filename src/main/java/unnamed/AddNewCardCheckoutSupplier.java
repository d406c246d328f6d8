/*
 * Wraps one deferred call as a Kotlin Function0: the constructor captures a fragment manager, a
 * boolean and the add-card fragment. Each invoke passes those same three values to the static
 * AddNewCardCheckoutFragment.onCardAddedResult and returns whatever it returns, so the caller
 * decides when that handling runs.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.bralalin.mobile.checkoutv2.fragment.AddNewCardCheckoutFragment;

import kotlin.jvm.functions.Function0;

public final class AddNewCardCheckoutSupplier implements Function0 {
    public final FragmentManager fragmentManager;
    /**
     * Passed through unchanged as the second argument of onCardAddedResult; this class never reads
     * or tests it itself.
     */
    public final boolean flag;
    public final AddNewCardCheckoutFragment fragment;

    public AddNewCardCheckoutSupplier(FragmentManager fragmentManager, boolean flag, AddNewCardCheckoutFragment addNewCardCheckoutFragment) {
        this.fragmentManager = fragmentManager;
        this.flag = flag;
        this.fragment = addNewCardCheckoutFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        final FragmentManager fragmentManager = this.fragmentManager;
        final boolean flag = this.flag;
        final AddNewCardCheckoutFragment addNewCardCheckoutFragment = this.fragment;
        // The argument order must match onCardAddedResult's signature: manager, flag, then
        // fragment.
        return AddNewCardCheckoutFragment.onCardAddedResult(fragmentManager, flag, addNewCardCheckoutFragment);
    }
}
