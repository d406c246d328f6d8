/*
 * Function1 that receives a ShoppingCartLine and passes it to one of three static handlers on
 * ProductDetailsFragment. The captured view, fragment and ProductDetailsBinding go along with it,
 * and the handler's return value is returned as is. Kind 0 uses the primary handler, kind 1 the
 * secondary and any other value the tertiary. Every call uses the same captured objects, so they
 * must still be usable when the function is invoked.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.databinding.ProductDetailsBinding;
import com.bralalin.mobile.products.ProductDetailsFragment;

import core.bralalin.cart.model.ShoppingCartLine;

import kotlin.jvm.functions.Function1;

public final class ProductDetailsLineHandler implements Function1 {
    public final int kind;
    public final View view;
    public final ProductDetailsFragment fragment;
    public final ProductDetailsBinding binding;

    public ProductDetailsLineHandler(View view, ProductDetailsFragment fragment, ProductDetailsBinding binding, int kind) {
        this.kind = kind;
        this.view = view;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                ProductDetailsBinding binding = this.binding;
                // The argument must be a ShoppingCartLine or null. Any other type throws
                // ClassCastException here, before the handler runs.
                ShoppingCartLine line = (ShoppingCartLine) value;
                return ProductDetailsFragment.onPrimaryCartLineResult(this.view, this.fragment, binding, line);
            }
            case 1: {
                ProductDetailsBinding binding = this.binding;
                ShoppingCartLine line = (ShoppingCartLine) value;
                return ProductDetailsFragment.onSecondaryCartLineResult(this.view, this.fragment, binding, line);
            }
            // Kind 2 and any out-of-range kind, such as 7, land here.
            default: {
                ProductDetailsBinding binding = this.binding;
                ShoppingCartLine line = (ShoppingCartLine) value;
                return ProductDetailsFragment.onTertiaryCartLineResult(this.view, this.fragment, binding, line);
            }
        }
    }
}
