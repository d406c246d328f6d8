/*
 * Abstract data-binding base for the checkout_select_delivery_services layout. It holds two
 * buttons, the delivery-services list and the bound ShippingLine. Subclasses supply
 * setShippingLine(), and inflate() and bind() obtain the generated implementation through the
 * data-binding library.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.checkout.model.ShippingLine;

public abstract class CheckoutSelectDeliveryServicesBinding extends ViewDataBinding {
  public static final int ZERO;

  /**
   * getShippingLine() returns this field as last stored; this class never writes it.
   */
  public ShippingLine mShippingLine;

  public final Button firstButton;

  public final Button secondButton;

  public final RecyclerView deliveryServicesList;

  static {
    ZERO = 0;
  }

  public CheckoutSelectDeliveryServicesBinding(DataBindingComponent _bindingComponent, View _root,
      Button firstButton, Button secondButton, RecyclerView deliveryServicesList) {
    // Zero local observable fields are passed to ViewDataBinding.
    super(_root, _bindingComponent, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.deliveryServicesList = deliveryServicesList;
  }

  public abstract void setShippingLine(ShippingLine shippingLine);

  public ShippingLine getShippingLine() {
    return mShippingLine;
  }

    public static CheckoutSelectDeliveryServicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the implementation registered for
        // checkout_select_delivery_services, typed as this base class.
        return DataBindingUtil.inflate(inflater, R.layout.checkout_select_delivery_services, parent, attachToParent);
    }

    public static CheckoutSelectDeliveryServicesBinding bind(View view) {
        // Binds a view already inflated from that layout, with no binding component.
        return (CheckoutSelectDeliveryServicesBinding) ViewDataBinding.bind(null, view, R.layout.checkout_select_delivery_services);
    }
}
