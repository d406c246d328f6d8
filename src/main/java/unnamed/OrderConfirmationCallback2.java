/*
 * One-argument function that sends a loaded value to OrderConfirmationFragmentV2 and returns the
 * handler's result. Mode 0 passes a GuestAccount to the guest-account handler. Any other mode
 * passes an AccountOrderResponse to the order-details handler.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.OrderConfirmationFragmentV2;

import core.bralalin.account.model.GuestAccount;
import core.bralalin.orders.model.AccountOrderResponse;

import kotlin.jvm.functions.Function1;

public final class OrderConfirmationCallback2 implements Function1 {
    /**
     * Selects the cast, so an argument of the wrong type for the mode throws ClassCastException.
     */
    public final int mode;
    public final OrderConfirmationFragmentV2 fragment;

    public OrderConfirmationCallback2(OrderConfirmationFragmentV2 orderConfirmationFragmentV2, int i) {
        this.mode = i;
        this.fragment = orderConfirmationFragmentV2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        OrderConfirmationFragmentV2 orderConfirmationFragmentV2 = this.fragment;
        switch (i) {
            case 0:
                return OrderConfirmationFragmentV2.onGuestAccountLinked(orderConfirmationFragmentV2, (GuestAccount) obj);
            default:
                return OrderConfirmationFragmentV2.onOrderDetailsLoaded(orderConfirmationFragmentV2, (AccountOrderResponse) obj);
        }
    }
}
