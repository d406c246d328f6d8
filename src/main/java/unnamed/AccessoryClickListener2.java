/*
 * Routes a click on an accessory cell to one of two static ProductDetailsFragment handlers, chosen
 * by the id fixed at construction: 0 goes to onAccessoryCellClick, and any other value goes to
 * onAccessoryActionClick. Both handlers get the captured accessory and cell binding plus the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.databinding.ProductAccessoriesCellBinding;
import com.bralalin.mobile.products.ProductDetailsFragment;

import core.bralalin.products.model.Accessory;

public final class AccessoryClickListener2 implements View.OnClickListener {
    public final /* synthetic */ int id;
    public final /* synthetic */ Accessory accessory;
    public final /* synthetic */ ProductAccessoriesCellBinding binding;

    public /* synthetic */ AccessoryClickListener2(Accessory accessory, ProductAccessoriesCellBinding productAccessoriesCellBinding, int i) {
        this.id = i;
        this.accessory = accessory;
        binding = productAccessoriesCellBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any id other than 0, including negative values, falls to the default branch, so only id
        // 0 reaches the cell handler.
        switch (this.id) {
            case 0:
                ProductDetailsFragment.onAccessoryCellClick(accessory, binding, view);
                return;
            default:
                ProductDetailsFragment.onAccessoryActionClick(accessory, binding, view);
                return;
        }
    }
}
