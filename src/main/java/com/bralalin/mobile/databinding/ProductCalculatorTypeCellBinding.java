/*
 * Abstract data binding for a product type cell: a subclass reads typeData and binds it, and the
 * constructor passes root, component and field count straight to ViewDataBinding, in root-first
 * order.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.productcalculator.model.ProductTypeData;

public abstract class ProductCalculatorTypeCellBinding extends ViewDataBinding {

  public ProductTypeData typeData;

  public ProductCalculatorTypeCellBinding(View root, Object component, int localFieldCount) {
    super(root, component, localFieldCount);
  }
}
