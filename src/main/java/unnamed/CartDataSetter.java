/*
 * Writes the result of an asynchronous cart request into one of three CartViewModel holders. The
 * index chosen at construction picks which holder is set. The second argument is only cast, so a
 * non-Throwable argument fails with ClassCastException.
 */
package unnamed;

import com.bralalin.mobile.cart.CartViewModel;

import core.bralalin.cart.model.DeliveryEstimateResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class CartDataSetter implements Function2 {
    public final int index;
    public final CartViewModel model;

    public CartDataSetter(CartViewModel cartViewModel, int index) {
        this.index = index;
        this.model = cartViewModel;
    }

    @Override
    public final Object invoke(Object value, Object throwable) {
        switch (this.index) {
            case 0: {
                DeliveryEstimateResponse deliveryEstimateResponse = (DeliveryEstimateResponse) value;
                Throwable error = (Throwable) throwable;
                // The response is stored as given, so a null response clears the delivery
                // estimate.
                this.model.getDeliveryEstimate().setValue(deliveryEstimateResponse);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) value;
                Throwable error = (Throwable) throwable;
                // A null list leaves the previous also-shopped value in place.
                if (list != null) {
                    this.model.getAlsoShopped().setValue(list);
                }
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) value;
                Throwable error = (Throwable) throwable;
                // A null list is stored as an empty list, so observers of the cart items never see
                // null from this path.
                this.model.getCartItems().setValue(list == null ? CollectionsKt.emptyList() : list);
                return Unit.INSTANCE;
            }
        }
    }
}
