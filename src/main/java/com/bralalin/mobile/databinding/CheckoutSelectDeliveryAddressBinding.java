/*
 * View binding for the checkout_select_delivery_address layout. It gives typed access to the root
 * LinearLayout and to the TagRadioGroup of addresses and the add-address button found under that
 * root.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.view.TagRadioGroup;

/**
 * Keeps the root layout, the address radio group and the add-address button.
 */
public final class CheckoutSelectDeliveryAddressBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TagRadioGroup addresses;

  public final Button button;

  /**
   * Parameters arrive as root, button, radio group, while the fields hold the radio group before
   * the button.
   */
  public CheckoutSelectDeliveryAddressBinding(LinearLayout rootView, Button buttonAddAddress,
      TagRadioGroup addressRadioGroup) {
    this.rootView = rootView;
    this.addresses = addressRadioGroup;
    this.button = buttonAddAddress;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CheckoutSelectDeliveryAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params. The view is added by
    // hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_select_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckoutSelectDeliveryAddressBinding bind(View rootView) {
    // The root is cast to LinearLayout, so bind() throws a ClassCastException for any other root
    // type.
    return new CheckoutSelectDeliveryAddressBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.button_add_address),
        RequiredViews.find(rootView, R.id.address_radio_group));
  }
}
