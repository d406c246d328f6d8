/*
 * Holds typed references to the tax-id screen's LinearLayout root and its list, inflated from
 * checkout_select_tax_id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CheckoutSelectTaxIdBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView taxIdList;

  public CheckoutSelectTaxIdBinding(LinearLayout rootView,
      RecyclerView taxIdList) {
    this.rootView = rootView;
    this.taxIdList = taxIdList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CheckoutSelectTaxIdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so bind always receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.checkout_select_tax_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckoutSelectTaxIdBinding bind(View rootView) {
    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new CheckoutSelectTaxIdBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.tax_id_list));
  }
}
