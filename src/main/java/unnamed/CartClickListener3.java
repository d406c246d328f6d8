/*
 * Shared click handler for three cart views. The mode fixed at construction picks which managed
 * verbiage text goes into a dialog built by the adapter's presenter. Mode 0 passes a fixed int as
 * the first argument and the deposit info text. Modes 1 and others pass null with the selected or
 * unselected accessories text.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.cart.adapter.CartAdapter;

import core.bralalin.managedverbiage.ManagedVerbiage;

public final class CartClickListener3 implements View.OnClickListener {
    public final CartAdapter adapter;
    public final int mode;

    public CartClickListener3(CartAdapter cartAdapter, int i) {
        this.mode = i;
        this.adapter = cartAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CartAdapter cartAdapter = this.adapter;
                // This is the only branch that passes a non-null first argument to makeDialog.
                cartAdapter.presenter.makeDialog(2132018386, ManagedVerbiage.CORE_DEPOSIT_INFO.getText()).show(null);
                return;
            case 1:
                CartAdapter cartAdapter2 = this.adapter;
                cartAdapter2.presenter.makeDialog(null, ManagedVerbiage.SELECTED_CART_ACCESSORIES.getText()).show(null);
                return;
            // Every mode other than 0 and 1, including negative values, ends up here.
            default:
                CartAdapter cartAdapter3 = this.adapter;
                cartAdapter3.presenter.makeDialog(null, ManagedVerbiage.UNSELECTED_CART_ACCESSORIES.getText()).show(null);
                return;
        }
    }
}
