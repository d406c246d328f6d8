/*
 * Adapts two static methods of SelectDeliveryServicesFragment to a three-argument Kotlin function.
 * It captures the fragment, its screen binding and the delivery service adapter, so callers pass
 * only per-item values. Both paths take a CheckoutDeliveryService and a boxed Integer position.
 * The third argument is a cell binding for type 0 and the chosen DeliveryOption otherwise.
 */
package unnamed;

import com.bralalin.mobile.checkout.adapter.DeliveryServiceAdapter;
import com.bralalin.mobile.checkout.fragment.SelectDeliveryServicesFragment;
import com.bralalin.mobile.databinding.CheckoutDeliveryServiceCellBinding;
import com.bralalin.mobile.databinding.CheckoutSelectDeliveryServicesBinding;

import core.bralalin.checkout.model.CheckoutDeliveryService;
import core.bralalin.checkout.model.DeliveryOption;

import kotlin.jvm.functions.Function3;

public final class DeliveryServiceSelectionHandler implements Function3 {
    public final int type;
    public final SelectDeliveryServicesFragment fragment;
    public final CheckoutSelectDeliveryServicesBinding binding;
    public final DeliveryServiceAdapter adapter;

    public DeliveryServiceSelectionHandler(SelectDeliveryServicesFragment selectDeliveryServicesFragment, CheckoutSelectDeliveryServicesBinding checkoutSelectDeliveryServicesBinding, DeliveryServiceAdapter deliveryServiceAdapter, int type) {
        this.type = type;
        this.fragment = selectDeliveryServicesFragment;
        this.binding = checkoutSelectDeliveryServicesBinding;
        this.adapter = deliveryServiceAdapter;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object service, Object position, Object third) {
        switch (this.type) {
            case 0:
                // The position is unboxed with intValue, so a null position throws
                // NullPointerException. Arguments of the wrong type throw ClassCastException.
                return SelectDeliveryServicesFragment.bindServiceCell(this.fragment, this.binding, this.adapter, (CheckoutDeliveryService) service, ((Integer) position).intValue(), (CheckoutDeliveryServiceCellBinding) third);
            default:
                // The fragment method's result is returned unchanged as the function's value.
                return SelectDeliveryServicesFragment.onDeliveryOptionSelected(this.fragment, this.binding, this.adapter, (CheckoutDeliveryService) service, ((Integer) position).intValue(), (DeliveryOption) third);
        }
    }
}
