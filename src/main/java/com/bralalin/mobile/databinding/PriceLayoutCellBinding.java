/*
 * Abstract data binding holding one MathStep variable; the views and binding logic live in its
 * subclass.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.MathStep;

public abstract class PriceLayoutCellBinding extends ViewDataBinding {

    public MathStep mathStep;

    public PriceLayoutCellBinding(View root, Object bindingComponent, int localFieldCount) {
        super(root, bindingComponent, localFieldCount);
    }
}
