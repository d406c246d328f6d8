/*
 * Declares the data-binding type for a shipping-group card. The card has a header, an expandable
 * details section, and lists for items and add-ons. It also holds three variables: a list of
 * AccountAddress named shippingLines, an expanded flag and the ShippingGroup. The views are fixed
 * at construction and exposed as final fields. The variables are read back here through getters,
 * but they are written only through the abstract setters, which a concrete subclass implements.
 * DataBindingUtil chooses that subclass when inflating or binding checkout_shipping_group.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import core.bralalin.account.model.AccountAddress;
import core.bralalin.checkout.model.ShippingGroup;

import java.util.List;

public abstract class CheckoutShippingGroupBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  public final Button actionButton;

  public final RecyclerView addOnsList;

  public final TextView deliveryText;

  public final RelativeLayout detailsLayout;

  public final ImageButton expandButton;

  public final TextView footerText;

  public final RelativeLayout headerLayout;

  public final ImageView iconView;

  public final RecyclerView itemsList;

  public final TextView priceText;

  public final MaterialCheckBox selectCheckBox;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The element type is AccountAddress; null until setShippingLines runs.
   */
  public List<AccountAddress> mShippingLines;

  /**
   * false until setExpanded is called.
   */
  public boolean mExpanded;

  public ShippingGroup mShippingGroup;

  public List<AccountAddress> getShippingLines() {
    return mShippingLines;
  }

  public boolean isExpanded() {
    return mExpanded;
  }

  public ShippingGroup getShippingGroup() {
    return mShippingGroup;
  }

  static {
    NO_FLAGS = 0;
  }

  /**
   * The parameter order differs from the field order. Each argument is assigned to its field by
   * name, so callers must follow this parameter list.
   */
  public CheckoutShippingGroupBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialCheckBox selectCheckBox, RelativeLayout headerLayout, ImageButton expandButton,
      Button actionButton, ImageView iconView, RecyclerView itemsList, TextView titleText,
      RelativeLayout detailsLayout, TextView subtitleText, TextView priceText,
      TextView deliveryText, RecyclerView addOnsList, TextView footerText) {
    // The trailing 0 means no observable fields are tracked.
    super(_root, _bindingComponent, 0);
    this.actionButton = actionButton;
    this.addOnsList = addOnsList;
    this.deliveryText = deliveryText;
    this.detailsLayout = detailsLayout;
    this.expandButton = expandButton;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.iconView = iconView;
    this.itemsList = itemsList;
    this.priceText = priceText;
    this.selectCheckBox = selectCheckBox;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setShippingLines(List<AccountAddress> shippingLines);

  public abstract void setExpanded(boolean expanded);

  public abstract void setShippingGroup(ShippingGroup shippingGroup);

    public static CheckoutShippingGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.checkout_shipping_group, parent, attachToParent);
    }

    public static CheckoutShippingGroupBinding bind(View view) {
        // The result is cast, so the view must come from this layout.
        return (CheckoutShippingGroupBinding) ViewDataBinding.bind(null, view, R.layout.checkout_shipping_group);
    }
}
