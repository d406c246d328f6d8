package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.view.TagRadioGroup;

/**
 * Keeps the root layout and the address radio group. The add-address button argument is not stored
 * by this class.
 */
public final class CheckoutSelectDeliveryAddressBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TagRadioGroup addressRadioGroup;

  public CheckoutSelectDeliveryAddressBinding(LinearLayout rootView, Button buttonAddAddress,
      TagRadioGroup addressRadioGroup) {
    this.rootView = rootView;
    this.addressRadioGroup = addressRadioGroup;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
