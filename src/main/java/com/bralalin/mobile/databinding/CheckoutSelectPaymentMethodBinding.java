/*
 * Declares the data-binding type for the payment-method screen, exposing its floating action
 * button and its method list. A concrete subclass supplies the binding logic. DataBindingUtil
 * picks that subclass when inflating or binding the checkout_select_payment_method layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class CheckoutSelectPaymentMethodBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  public final FloatingActionButton fab;

  public final RecyclerView paymentMethodList;

  static {
    NO_FLAGS = 0;
  }

  public CheckoutSelectPaymentMethodBinding(DataBindingComponent _bindingComponent, View _root,
      FloatingActionButton fab, RecyclerView paymentMethodList) {
    // The trailing 0 means this binding tracks no observable fields.
    super(_root, _bindingComponent, 0);
    this.fab = fab;
    this.paymentMethodList = paymentMethodList;
  }

    public static CheckoutSelectPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates to DataBindingUtil so the returned object is the layout's concrete binding
        // class; with attachToParent true the view is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.checkout_select_payment_method, parent, attachToParent);
    }

    public static CheckoutSelectPaymentMethodBinding bind(View view) {
        // The result is cast, so the view must come from this layout.
        return (CheckoutSelectPaymentMethodBinding) ViewDataBinding.bind(null, view, R.layout.checkout_select_payment_method);
    }
}
