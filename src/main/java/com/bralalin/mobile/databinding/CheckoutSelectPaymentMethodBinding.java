package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base binding for the payment-method screen. It exposes the floating action button and the method
 * list and declares no layout variables.
 */
public abstract class CheckoutSelectPaymentMethodBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  public final FloatingActionButton fab;

  public final RecyclerView paymentMethodList;

  static {
    NO_FLAGS = 0;
  }

  public CheckoutSelectPaymentMethodBinding(DataBindingComponent _bindingComponent, View _root,
      FloatingActionButton fab, RecyclerView paymentMethodList) {
    super(_root, _bindingComponent, 0);
    this.fab = fab;
    this.paymentMethodList = paymentMethodList;
  }
}
