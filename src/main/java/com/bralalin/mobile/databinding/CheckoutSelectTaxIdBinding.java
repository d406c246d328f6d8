package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding holding the LinearLayout root and the tax id list. It has no data variables.
 */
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
}
