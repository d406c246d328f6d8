/*
 * Declares the binding type for a compact address cell with an icon and an address text, holding
 * the AccountAddress that a concrete subclass renders.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.account.model.AccountAddress;

public abstract class CheckoutSmallAddressCellBinding extends ViewDataBinding {
  public final TextView addressText;

  public final ImageView iconView;

  public AccountAddress accountAddress;

  /**
   * In this constructor the root comes first and the binding component last, unlike the sibling
   * cell bindings.
   */
  public CheckoutSmallAddressCellBinding(View _root, ImageView iconView,
      TextView addressText, DataBindingComponent _bindingComponent) {
    super(_root, _bindingComponent, 0);
    this.addressText = addressText;
    this.iconView = iconView;
  }
}
