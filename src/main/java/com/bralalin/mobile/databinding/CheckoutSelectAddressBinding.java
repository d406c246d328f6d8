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

  public static CheckoutSelectAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckoutSelectAddressBinding bind(View rootView) {
    return new CheckoutSelectAddressBinding((Button) rootView,
        RequiredViews.find(rootView, R.id.root_view),
        RequiredViews.find(rootView, R.id.rv_saved_addresses));
  }
}
