/*
 * Abstract data-binding base for the checkout_pickup_group layout. It holds the address-type text,
 * the cell RecyclerView, the delivery-type text, the root container and the bound ShippingGroup.
 * inflate() and bind() obtain the concrete implementation through the data-binding library.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.checkout.model.ShippingGroup;

public abstract class CheckoutPickupGroupBinding extends ViewDataBinding {
  public static final int ZERO;

  /**
   * Holds the current group; the implementation's setShippingGroup() writes it and its
   * executeBindings() reads it.
   */
  public ShippingGroup mShippingGroup;

  public final TextView addressTypeText;

  public final RecyclerView cellList;

  public final TextView deliveryTypeText;

  public final RelativeLayout rootContainer;

  static {
    ZERO = 0;
  }

  public CheckoutPickupGroupBinding(DataBindingComponent _bindingComponent, View _root,
      TextView addressTypeText, RecyclerView cellList, TextView deliveryTypeText,
      RelativeLayout rootContainer) {
    // Passes 0 local observable fields, which matches onFieldChange() in the implementation always returning
    // false.
    super(_root, _bindingComponent, 0);
    this.addressTypeText = addressTypeText;
    this.cellList = cellList;
    this.deliveryTypeText = deliveryTypeText;
    this.rootContainer = rootContainer;
  }

  public abstract void setShippingGroup(ShippingGroup shippingGroup);

    public static CheckoutPickupGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the generated implementation registered for this layout id and
        // returns it typed as this base class.
        return DataBindingUtil.inflate(inflater, R.layout.checkout_pickup_group, parent, attachToParent);
    }

    public static CheckoutPickupGroupBinding bind(View view) {
        // Binds a view already inflated from checkout_pickup_group, with no binding component.
        return (CheckoutPickupGroupBinding) ViewDataBinding.bind(null, view, R.layout.checkout_pickup_group);
    }
}
