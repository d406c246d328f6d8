/*
 * Abstract binding for a shipping option cell, holding its label and value TextViews and the
 * ShippingOption shown in it as a plain field.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.ShippingOption;

/**
 * Layout presented for each shipping option
 */
public abstract class ShippingOptionCellBinding extends ViewDataBinding {

  public final TextView labelView;
  public final TextView valueView;
  public ShippingOption shippingOption;

  public ShippingOptionCellBinding(DataBindingComponent _bindingComponent, View _root, TextView labelView, TextView valueView) {
    // Passes zero local fields, so no observable field of this binding is tracked.
    super(_root, _bindingComponent, 0);
    this.labelView = labelView;
    this.valueView = valueView;
  }

}
