package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class StoreLocatorMapBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final FrameLayout mapContainer;

  /**
   * Keeps root and map container separately; getRoot returns the outer FrameLayout only.
   */
  public StoreLocatorMapBinding(FrameLayout rootView, FrameLayout mapContainer) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
