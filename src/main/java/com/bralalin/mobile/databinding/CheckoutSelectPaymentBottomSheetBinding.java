/*
 * Holds typed references to a bottom sheet's FrameLayout root and its RecyclerView, built from the
 * checkout_select_payment_bottom_sheet layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CheckoutSelectPaymentBottomSheetBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public CheckoutSelectPaymentBottomSheetBinding(FrameLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CheckoutSelectPaymentBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterward makes the inflated view the
    // returned root. Passing true to inflate would return the parent instead.
    View root = inflater.inflate(R.layout.checkout_select_payment_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckoutSelectPaymentBottomSheetBinding bind(View rootView) {
    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new CheckoutSelectPaymentBottomSheetBinding((FrameLayout) rootView,
        RequiredViews.find(rootView, R.id.recycler_view));
  }
}
