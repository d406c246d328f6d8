/*
 * Supplies cart data for a MapCartViewModel when invoked. Variant 0 creates a request-backed
 * LiveData, tied to the model and built around a CartService.GetMapItems request, and any other
 * variant returns the model's lines.
 */
package unnamed;

import com.bralalin.mobile.cart.fragment.MapCartViewModel;
import com.melverix.livedata.RequestedLiveData;

import core.bralalin.cart.CartService;
import core.utils.RequestUtilsKt;

import kotlin.jvm.functions.Function0;

public final class MapCartItemsSupplier implements Function0 {

    public final int variant;
    public final MapCartViewModel model;

    public MapCartItemsSupplier(MapCartViewModel mapCartViewModel, int i) {
        this.variant = i;
        this.model = mapCartViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Each call builds a new request LiveData, with no initial value.
                return new RequestedLiveData<>(RequestUtilsKt.toList(new CartService.GetMapItems()), this.model, null);
            default:
                // Returns whatever getLines gives, and nothing new is created in this branch.
                return this.model.getLines();
        }
    }
}
