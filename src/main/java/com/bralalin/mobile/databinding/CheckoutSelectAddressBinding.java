package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root layout; the add-address button and the saved address list passed in are not
 * stored.
 */
public final class CheckoutSelectAddressBinding implements ViewBinding {
  public final LinearLayout rootView;

  public CheckoutSelectAddressBinding(Button addAddressButton, LinearLayout rootView,
      RecyclerView rvSavedAddresses) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
