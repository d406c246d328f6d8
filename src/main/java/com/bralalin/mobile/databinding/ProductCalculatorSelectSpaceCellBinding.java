/*
 * Declares the root layout and the bound space value for a single selectable space cell, and the
 * implementation subclass supplies the binding logic.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.productcalculator.model.ProductCalculatorSpace;

public abstract class ProductCalculatorSelectSpaceCellBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public ProductCalculatorSpace space;

    public ProductCalculatorSelectSpaceCellBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout rootLayout) {
        // The trailing 0 declares no observed local fields, so the cell refreshes only when space
        // is assigned again.
        super(view, dataBindingComponent, 0);
        this.rootLayout = rootLayout;
    }
}
