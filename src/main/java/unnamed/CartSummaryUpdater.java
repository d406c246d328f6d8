/*
 * Recomputes a cart summary that combines the current cart with the delivery estimate, then pushes
 * it into a MediatorLiveData, whichever of the two sources changed. Type 0 receives the new
 * ShoppingCart and reads the estimate from the CartViewModel. Any other type receives the new
 * DeliveryEstimateResponse and reads the cart from the model. Both paths set the same combined
 * value.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;

import com.bralalin.mobile.cart.CartViewModel;

import core.bralalin.cart.model.CartSummary;
import core.bralalin.cart.model.DeliveryEstimateResponse;
import core.bralalin.cart.model.ShoppingCart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartSummaryUpdater implements Function1 {
    public final int type;
    public final MediatorLiveData liveData;
    public final CartViewModel model;

    public CartSummaryUpdater(MediatorLiveData mediatorLiveData, CartViewModel cartViewModel, int type) {
        this.type = type;
        this.liveData = mediatorLiveData;
        this.model = cartViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                ShoppingCart shoppingCart = (ShoppingCart) value;
                // A null cart, or a cart whose summary is null, sets the live data to null instead
                // of keeping the old value.
                CartSummary summary = shoppingCart != null ? shoppingCart.getSummary() : null;
                this.liveData.setValue(summary == null ? null : summary.cartSummaryWithEstimate(this.model.getDeliveryEstimate().getValue()));
                return Unit.INSTANCE;
            default:
                DeliveryEstimateResponse deliveryEstimateResponse = (DeliveryEstimateResponse) value;
                // The estimate comes from the argument, not from the model, so the value being
                // delivered is the one combined with the cart.
                ShoppingCart shoppingCart2 = this.model.getCart().getValue();
                CartSummary summary2 = shoppingCart2 != null ? shoppingCart2.getSummary() : null;
                this.liveData.setValue(summary2 == null ? null : summary2.cartSummaryWithEstimate(deliveryEstimateResponse));
                return Unit.INSTANCE;
        }
    }
}
