/*
 * Abstract data-binding base for a pickup-group cell. It holds the address, item-count, location
 * and addressee text views and the bound PickUpGroup, and passes zero local observable fields to
 * ViewDataBinding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.modelv2.PickUpGroup;

public abstract class CheckoutPickupGroupCellBinding extends ViewDataBinding {
  public final TextView addressText;

  public final TextView itemCountText;

  public final TextView locationText;

  /**
   * Written by the implementation's setVariable() with id 28 and read by its executeBindings().
   */
  public PickUpGroup mPickupGroup;

  public CheckoutPickupGroupCellBinding(DataBindingComponent _bindingComponent, View _root,
      TextView addressText, TextView itemCountText, TextView locationText,
      TextView addresseeText) {
    super(_root, _bindingComponent, 0);
    this.addressText = addressText;
    this.itemCountText = itemCountText;
    this.locationText = locationText;
    this.addresseeText = addresseeText;
  }

  public final TextView addresseeText;
}
