/*
 * Abstract data-binding base for a notice about lines removed from a shopping cart; it holds the
 * bound cart, and the implementation supplies setCart and the binding logic.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.cart.model.ShoppingCart;

public abstract class RemovedLineViewBinding extends ViewDataBinding {
    public ShoppingCart mCart;

    public abstract void setCart(ShoppingCart cart);

    public RemovedLineViewBinding(View root, Object bindingComponent, int localFieldCount) {
        super(root, bindingComponent, localFieldCount);
    }
}
