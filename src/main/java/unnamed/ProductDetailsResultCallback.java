/*
 * Receives activity results for the product details fragment and passes each one, cast to
 * ActivityResult, to a static handler chosen by the selector. Selectors 0 and 1 go to the two
 * map-opening result handlers, and any other value goes to the general result handler.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.products.ProductDetailsFragment;

public final class ProductDetailsResultCallback implements ActivityResultCallback {
    public final int selector;
    public final ProductDetailsFragment fragment;

    public ProductDetailsResultCallback(ProductDetailsFragment productDetailsFragment, int i) {
        this.selector = i;
        this.fragment = productDetailsFragment;
    }

    @Override
    public final void a(Object obj) {
        switch (selector) {
            case 0:
                ProductDetailsFragment.openMapResultLauncher$lambda$8$lambda$7(this.fragment, (ActivityResult) obj);
                return;
            case 1:
                ProductDetailsFragment.openMapResultLauncher$lambda$9$lambda$7(this.fragment, (ActivityResult) obj);
                return;
            default:
                ProductDetailsFragment.handleActivityResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
