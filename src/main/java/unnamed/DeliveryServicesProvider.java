/*
 * Acts as a lazily called supplier for SelectDeliveryServicesFragment. Each invoke calls one of
 * four static accessors on the held fragment, chosen by the constructor index, and returns its
 * value without caching it.
 */
package unnamed;

import com.bralalin.mobile.checkout.fragment.SelectDeliveryServicesFragment;

import kotlin.jvm.functions.Function0;

public final class DeliveryServicesProvider implements Function0 {
    public final int index;
    public final SelectDeliveryServicesFragment fragment;

    public DeliveryServicesProvider(SelectDeliveryServicesFragment selectDeliveryServicesFragment, int index) {
        this.index = index;
        this.fragment = selectDeliveryServicesFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return SelectDeliveryServicesFragment.firstLazyValue(this.fragment);
            case 1:
                return SelectDeliveryServicesFragment.secondLazyValue(this.fragment);
            case 2:
                return SelectDeliveryServicesFragment.thirdLazyValue(this.fragment);
            // Index 3 and every other unmatched value reach fourthLazyValue.
            default:
                return SelectDeliveryServicesFragment.fourthLazyValue(this.fragment);
        }
    }
}
