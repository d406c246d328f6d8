/*
 * Adapts a cart-line callback for one accessory cell into a Kotlin Function1. The selector chosen
 * at construction decides which of two static ProductDetailsFragment handlers receives the cell's
 * view, binding and accessory together with the incoming ShoppingCartLine. That handler's return
 * value is passed back to the caller.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.databinding.ProductAccessoriesCellBinding;
import com.bralalin.mobile.products.ProductDetailsFragment;

import core.bralalin.cart.model.ShoppingCartLine;
import core.bralalin.products.model.Accessory;

import kotlin.jvm.functions.Function1;

public final class AccessoryCellCallback implements Function1 {
    public final Accessory accessory;
    public final ProductAccessoriesCellBinding binding;
    public final View view;
    /**
     * 0 routes to handleAccessoryCartLine; any other value, negative ones included, routes to
     * handleAccessoryCartLineUpdate.
     */
    public final int selector;

    public AccessoryCellCallback(View view, ProductAccessoriesCellBinding productAccessoriesCellBinding, Accessory accessory, int i) {
        this.selector = i;
        this.view = view;
        this.binding = productAccessoriesCellBinding;
        this.accessory = accessory;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.selector;
        Accessory accessory = this.accessory;
        // The argument must be a ShoppingCartLine or null. Any other type throws
        // ClassCastException here, before either handler runs.
        ShoppingCartLine shoppingCartLine = (ShoppingCartLine) obj;
        switch (i) {
            case 0:
                return ProductDetailsFragment.handleAccessoryCartLine(this.view, this.binding, accessory, shoppingCartLine);
            default:
                return ProductDetailsFragment.handleAccessoryCartLineUpdate(this.view, this.binding, accessory, shoppingCartLine);
        }
    }
}
