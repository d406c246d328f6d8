/*
 * Abstract data binding for a cart protection plan cell. It holds the plan to show and passes its
 * root, component and local field count to the superclass.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.cart.model.ProtectionPlan;

public abstract class CartEppCellBinding extends ViewDataBinding {
    public ProtectionPlan protectionPlan;

    public CartEppCellBinding(View root, Object bindingComponent, int localFieldCount
    ) {
        super(root, bindingComponent, localFieldCount);
    }
}
