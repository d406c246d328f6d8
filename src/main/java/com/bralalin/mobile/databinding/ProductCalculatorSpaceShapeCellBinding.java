/*
 * Declares the cell binding's one variable, shape, which the subclass writes into the cell's
 * views; this class holds no view fields of its own.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.productcalculator.model.ProductCalculatorShape;

public abstract class ProductCalculatorSpaceShapeCellBinding extends ViewDataBinding {

    public ProductCalculatorShape shape;

    public ProductCalculatorSpaceShapeCellBinding(View _root, Object _bindingComponent, int _localFieldCount) {
        super(_root, _bindingComponent, _localFieldCount);
    }

}
