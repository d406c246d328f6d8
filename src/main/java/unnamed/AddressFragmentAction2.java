/*
 * Supplies a no-argument action that calls popUntil on a captured AddCheckoutAddressFragment,
 * passing the FragmentManager captured with it and a target fragment class. The id chooses the
 * target: 0 passes PickupAndShippingFormFragment, and anything else passes PaymentFragment. The
 * action returns Unit.INSTANCE on both branches, so callers get no result from it.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.bralalin.mobile.checkout.fragment.AddCheckoutAddressFragment;
import com.bralalin.mobile.checkout.fragment.PaymentFragment;
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class AddressFragmentAction2 implements Function0 {
    public final /* synthetic */ int id;
    public final /* synthetic */ AddCheckoutAddressFragment fragment;
    public final /* synthetic */ FragmentManager fragmentManager;

    public /* synthetic */ AddressFragmentAction2(AddCheckoutAddressFragment addCheckoutAddressFragment, FragmentManager fragmentManager, int i) {
        this.id = i;
        fragment = addCheckoutAddressFragment;
        this.fragmentManager = fragmentManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        AddCheckoutAddressFragment addCheckoutAddressFragment = fragment;
        FragmentManager fragmentManager = this.fragmentManager;
        // Both branches use the same fragment and manager; only the class given as popUntil's
        // second argument differs.
        switch (i) {
            case 0:
                addCheckoutAddressFragment.popUntil(fragmentManager, PickupAndShippingFormFragment.class);
                return Unit.INSTANCE;
            default:
                addCheckoutAddressFragment.popUntil(fragmentManager, PaymentFragment.class);
                return Unit.INSTANCE;
        }
    }
}
