/*
 * View binding for the checkout_select_address layout: inflate() creates the view tree and bind()
 * looks up the add-address button and the saved-address list under the root LinearLayout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root layout, the add-address button and the saved address list.
 */
public final class CheckoutSelectAddressBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button button;

  public final RecyclerView addresses;

  /**
   * Parameter order differs from field order: the button comes first, then the root, then the
   * list.
   */
  public CheckoutSelectAddressBinding(Button addAddressButton, LinearLayout rootView,
      RecyclerView rvSavedAddresses) {
    this.rootView = rootView;
    this.button = addAddressButton;
    this.addresses = rvSavedAddresses;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CheckoutSelectAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params. The view is added by
    // hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckoutSelectAddressBinding bind(View rootView) {
    // The root is cast to LinearLayout, so bind() throws a ClassCastException for any other root
    // type.
    return new CheckoutSelectAddressBinding(RequiredViews.find(rootView, R.id.add_address_button),
        (LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.rv_saved_addresses));
  }
}
