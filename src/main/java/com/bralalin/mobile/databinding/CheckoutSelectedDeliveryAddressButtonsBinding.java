/*
 * Declares the data-binding type for a button row with a container, a primary button and a
 * secondary button. A concrete subclass does the binding. DataBindingUtil selects it when
 * inflating or binding the checkout_selected_delivery_address_buttons layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CheckoutSelectedDeliveryAddressButtonsBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  public final LinearLayout buttonContainer;

  public final Button primaryButton;

  public final Button secondaryButton;

  static {
    NO_FLAGS = 0;
  }

  public CheckoutSelectedDeliveryAddressButtonsBinding(DataBindingComponent _bindingComponent,
      View _root, LinearLayout buttonContainer, Button primaryButton,
      Button secondaryButton) {
    // The trailing 0 means no observable fields are tracked.
    super(_root, _bindingComponent, 0);
    this.buttonContainer = buttonContainer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

    public static CheckoutSelectedDeliveryAddressButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the layout's concrete binding class; with attachToParent true the view is added
        // to parent.
        return DataBindingUtil.inflate(inflater, R.layout.checkout_selected_delivery_address_buttons, parent, attachToParent);
    }

    public static CheckoutSelectedDeliveryAddressButtonsBinding bind(View view) {
        // The view must belong to this layout, since the result is cast to this type.
        return (CheckoutSelectedDeliveryAddressButtonsBinding) ViewDataBinding.bind(null, view, R.layout.checkout_selected_delivery_address_buttons);
    }
}
