package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the FAQ sheet. getRoot returns the outer LinearLayout.
 */
public final class ProductFaqSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ProductFaqSheetBinding(LinearLayout rootView, LinearLayout layout) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
