/*
 * Click listener that passes a captured ProductActionable, a PdpCompareCellBinding and the clicked
 * view to a static ProductDetailsFragment lambda.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.databinding.PdpCompareCellBinding;
import com.bralalin.mobile.products.ProductDetailsFragment;

import core.bralalin.products.model.ProductActionable;

public final class ProductCompareClickListener implements View.OnClickListener {
    public final int variant;
    public final ProductActionable actionable;
    public final PdpCompareCellBinding binding;

    public ProductCompareClickListener(ProductActionable productActionable, PdpCompareCellBinding pdpCompareCellBinding, int i) {
        this.variant = i;
        this.actionable = productActionable;
        this.binding = pdpCompareCellBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variant 0 runs onCompareClick$lambda$62 and every other value runs
        // syncCompareCheckbox$lambda$64. Both receive the same arguments.
        switch (this.variant) {
            case 0:
                ProductDetailsFragment.onCompareClick$lambda$62(this.actionable, this.binding, view);
                return;
            default:
                ProductDetailsFragment.syncCompareCheckbox$lambda$64(this.actionable, this.binding, view);
                return;
        }
    }
}
