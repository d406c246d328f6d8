package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout whose root is a FrameLayout, which getRoot returns.
 */
public final class CheckoutSelectPaymentBottomSheetBinding implements ViewBinding {
  public final FrameLayout rootView;

  public CheckoutSelectPaymentBottomSheetBinding(FrameLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
