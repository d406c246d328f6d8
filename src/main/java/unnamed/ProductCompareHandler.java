/*
 * Receives a ShoppingCartLine and forwards it, together with the view, compare cell binding and
 * product captured at construction, to one of two static ProductDetailsFragment handlers. id 0
 * goes to onCompareCartLineResult and any other id goes to onCompareCartLineUpdate. Both handlers
 * take the arguments in the same order, and their result is returned unchanged.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.databinding.PdpCompareCellBinding;
import com.bralalin.mobile.products.ProductDetailsFragment;

import core.bralalin.cart.model.ShoppingCartLine;
import core.bralalin.products.model.ProductActionable;

import kotlin.jvm.functions.Function1;

public final class ProductCompareHandler implements Function1 {
    public final /* synthetic */ int id;
    public final /* synthetic */ View view;
    public final /* synthetic */ ProductActionable product;
    public final /* synthetic */ PdpCompareCellBinding binding;

    /**
     * The parameter order here (view, binding, product, id) differs from the field order; the
     * handlers receive view, binding, product, then the line.
     */
    public /* synthetic */ ProductCompareHandler(View view, PdpCompareCellBinding pdpCompareCellBinding, ProductActionable productActionable, int i) {
        this.id = i;
        this.view = view;
        binding = pdpCompareCellBinding;
        product = productActionable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                ProductActionable productActionable = this.product;
                // A non-ShoppingCartLine argument throws ClassCastException before the handler
                // runs; null passes the cast and reaches the handler.
                ShoppingCartLine shoppingCartLine = (ShoppingCartLine) obj;
                return ProductDetailsFragment.onCompareCartLineResult(this.view, this.binding, productActionable, shoppingCartLine);
            default:
                ProductActionable productActionable2 = this.product;
                ShoppingCartLine shoppingCartLine2 = (ShoppingCartLine) obj;
                return ProductDetailsFragment.onCompareCartLineUpdate(this.view, this.binding, productActionable2, shoppingCartLine2);
        }
    }
}
