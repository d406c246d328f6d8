package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with a LinearLayout root and one ImageView.
 */
public final class ProductImages360Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imageView;

  public ProductImages360Binding(LinearLayout rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
