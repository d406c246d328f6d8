/*
 * Abstract data binding holding one ProductTypes variable; the subclass shows its name and image.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.productcalculator.model.ProductTypes;

public abstract class ProductCalculatorCellBinding extends ViewDataBinding {
    public ProductTypes productType;
    
    public ProductCalculatorCellBinding(View root, Object bindingComponent, int localFieldCount) {
        super(root, bindingComponent, localFieldCount);
    }
}
