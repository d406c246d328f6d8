/*
 * Click listener for a slider product's quantity buttons. It asks the cart manager singleton for
 * an increment or a decrement request for the product. When a request comes back, it sends that
 * request with a CartLineQuantityHandler given the clicked view, the binding and the product. Mode
 * 0 increments and any other mode decrements.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.databinding.ContentSliderProductBinding;
import com.melverix.RequestServiceKt;

import core.bralalin.cart.CartManager;
import core.bralalin.products.model.SliderProduct;
import core.utils.http.Request;

public final class SliderProductClickListener implements View.OnClickListener {
    public final int mode;
    public final SliderProduct product;
    public final ContentSliderProductBinding binding;

    public SliderProductClickListener(SliderProduct sliderProduct, ContentSliderProductBinding contentSliderProductBinding, int mode) {
        this.mode = mode;
        this.product = sliderProduct;
        this.binding = contentSliderProductBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CartManager.INSTANCE.getClass();
                SliderProduct sliderProduct = this.product;
                // A null request means nothing is sent and the click has no effect. The handler is
                // created only when a request exists.
                Request incrementQuantityRequest = CartManager.INSTANCE.incrementQuantityRequest(sliderProduct);
                if (incrementQuantityRequest != null) {
                    // The handler gets 1 here and 0 on the decrement path, the reverse of this
                    // listener's own mode numbering.
                    RequestServiceKt.sendRequestDefault(incrementQuantityRequest, new CartLineQuantityHandler(view, this.binding, sliderProduct, 1));
                    return;
                }
                return;
            default:
                CartManager.INSTANCE.getClass();
                SliderProduct sliderProduct2 = this.product;
                Request decrementQuantityRequest = CartManager.INSTANCE.decrementQuantityRequest(sliderProduct2);
                if (decrementQuantityRequest != null) {
                    RequestServiceKt.sendRequestDefault(decrementQuantityRequest, new CartLineQuantityHandler(view, this.binding, sliderProduct2, 0));
                    return;
                }
                return;
        }
    }
}
