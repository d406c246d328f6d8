/*
 * Forwards scroll-change events to a static handler on one of two screens, passing the view and
 * the new and old scroll positions unchanged.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkout.fragment.PaymentFragment;
import com.bralalin.mobile.databinding.ProductDetailsBinding;
import com.bralalin.mobile.products.ProductDetailsFragment;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final int variant;
    public final Object target;

    /**
     * The target is untyped. Variant 0 needs a PaymentFragment and any other variant needs a
     * ProductDetailsBinding. A mismatch throws a ClassCastException on the first scroll event, not
     * at construction.
     */
    public ScrollChangeListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.variant) {
            case 0:
                PaymentFragment.onPaymentScrollChange((PaymentFragment) this.target, view, scrollX, scrollY, oldScrollX, oldScrollY);
                break;
            default:
                ProductDetailsFragment.onDetailsScrollChange((ProductDetailsBinding) this.target, view, scrollX, scrollY, oldScrollX, oldScrollY);
                break;
        }
    }
}
