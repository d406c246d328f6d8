/*
 * Declares the binding type for a shipping add-on cell: a MaterialCheckBox whose label a concrete
 * subclass builds from the held ShippingAddOn.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import core.bralalin.checkout.model.ShippingAddOn;

public abstract class CheckoutShippingAddOnCellBinding extends ViewDataBinding {
  public final MaterialCheckBox checkBox;

  /**
   * Set through setVariable with id 3; null until then.
   */
  public ShippingAddOn shippingAddOn;

  public CheckoutShippingAddOnCellBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialCheckBox checkBox) {
    super(_root, _bindingComponent, 0);
    this.checkBox = checkBox;
  }
}
