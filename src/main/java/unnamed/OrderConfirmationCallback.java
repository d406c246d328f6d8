/*
 * Passes its single argument, together with the captured fragment, to one of two static
 * OrderConfirmationFragment lambdas and returns that lambda's value.
 */
package unnamed;

import android.content.Intent;

import com.bralalin.mobile.checkout.OrderConfirmationFragment;

import core.bralalin.orders.model.AccountOrderResponse;

import kotlin.jvm.functions.Function1;

public final class OrderConfirmationCallback implements Function1 {
    public final int variant;
    public final OrderConfirmationFragment fragment;

    public OrderConfirmationCallback(OrderConfirmationFragment orderConfirmationFragment, int i) {
        this.variant = i;
        this.fragment = orderConfirmationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 expects an Intent and any other value expects an AccountOrderResponse. A
        // mismatched argument throws ClassCastException before the lambda runs.
        switch (this.variant) {
            case 0:
                return OrderConfirmationFragment.onSignInLaunched$lambda$7(this.fragment, (Intent) obj);
            default:
                return OrderConfirmationFragment.onOrderDetailsLoaded$lambda$4(this.fragment, (AccountOrderResponse) obj);
        }
    }
}
