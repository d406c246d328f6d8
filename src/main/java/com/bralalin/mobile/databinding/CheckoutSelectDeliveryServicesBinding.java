package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.checkout.model.ShippingLine;

public abstract class CheckoutSelectDeliveryServicesBinding extends ViewDataBinding {
  public static final int ZERO;

  public ShippingLine mShippingLine;

  public final Button firstButton;

  public final Button secondButton;

  public final RecyclerView serviceList;

  static {
    ZERO = 0;
  }

  public CheckoutSelectDeliveryServicesBinding(DataBindingComponent _bindingComponent, View _root,
      Button firstButton, Button secondButton, RecyclerView serviceList) {
    super(_root, _bindingComponent, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.serviceList = serviceList;
  }

  public abstract void setShippingLine(ShippingLine shippingLine);
}
