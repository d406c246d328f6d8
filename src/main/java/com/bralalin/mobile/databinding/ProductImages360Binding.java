/*
 * View binding for the 360-image layout: inflate builds the tree with no parent, and bind wraps
 * the LinearLayout root together with the image view found under R.id.image360.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding with a LinearLayout root and the ImageView the 360 images are shown in.
 */
public final class ProductImages360Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView image360Container;

  public ProductImages360Binding(LinearLayout rootView, ImageView image360Container) {
    this.rootView = rootView;
    this.image360Container = image360Container;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ProductImages360Binding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root's layout params from the XML are not resolved against a
    // container until it is added somewhere.
    View root = inflater.inflate(R.layout.product_images_360, null, false);
    return bind(root);
  }

  public static ProductImages360Binding bind(View rootView) {
    return new ProductImages360Binding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.image360));
  }
}
