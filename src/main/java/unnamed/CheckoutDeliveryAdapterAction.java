/*
 * Wraps a delivery-groups adapter as a no-argument Kotlin callback. Depending on the selector, it
 * redraws the whole list, pushes the adapter's current form to its update callback, or does both.
 * Every branch returns Unit, which is what the Function0 contract expects.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.adapter.CheckoutDeliveryInnerGroupsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckoutDeliveryAdapterAction implements Function0 {
    public final int selector;
    public final CheckoutDeliveryInnerGroupsAdapter adapter;

    public CheckoutDeliveryAdapterAction(CheckoutDeliveryInnerGroupsAdapter checkoutDeliveryInnerGroupsAdapter, int i) {
        this.selector = i;
        this.adapter = checkoutDeliveryInnerGroupsAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            // Selector 0 does both steps: it redraws every row first, then hands the form to the
            // update callback.
            case 0:
                this.adapter.notifyDataSetChanged();
                CheckoutDeliveryInnerGroupsAdapter checkoutDeliveryInnerGroupsAdapter = this.adapter;
                checkoutDeliveryInnerGroupsAdapter.getUpdate().invoke(checkoutDeliveryInnerGroupsAdapter.getForm());
                return Unit.INSTANCE;
            // Selectors 1 and 3 only redraw. Selector 2 and every value above 3 only push the
            // form, with no redraw.
            case 1:
                this.adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            case 2:
                CheckoutDeliveryInnerGroupsAdapter checkoutDeliveryInnerGroupsAdapter2 = this.adapter;
                checkoutDeliveryInnerGroupsAdapter2.getUpdate().invoke(checkoutDeliveryInnerGroupsAdapter2.getForm());
                return Unit.INSTANCE;
            case 3:
                this.adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            default:
                CheckoutDeliveryInnerGroupsAdapter checkoutDeliveryInnerGroupsAdapter3 = this.adapter;
                checkoutDeliveryInnerGroupsAdapter3.getUpdate().invoke(checkoutDeliveryInnerGroupsAdapter3.getForm());
                return Unit.INSTANCE;
        }
    }
}
