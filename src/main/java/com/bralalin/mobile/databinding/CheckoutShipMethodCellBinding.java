/*
 * Declares the binding type for a ship-method cell with a date text and a display text, holding
 * the ShipMethod that a concrete subclass renders into them.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.model.ShipMethod;

public abstract class CheckoutShipMethodCellBinding extends ViewDataBinding {
  /**
   * Set through setVariable with id 46; stays null until then.
   */
  public ShipMethod shipMethod;

  public final TextView dateText;

  public final TextView displayText;

  public CheckoutShipMethodCellBinding(DataBindingComponent _bindingComponent, View _root,
      TextView dateText, TextView displayText) {
    super(_root, _bindingComponent, 0);
    this.dateText = dateText;
    this.displayText = displayText;
  }
}
