/*
 * View binding for the store locator map layout: a root FrameLayout and the FrameLayout inside it
 * that holds the map.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class StoreLocatorMapBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final FrameLayout mapContainer;

  public StoreLocatorMapBinding(FrameLayout rootView, FrameLayout mapContainer) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
  }

  public static StoreLocatorMapBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes are not applied until it is added
    // somewhere.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.store_locator_map, null, false);
    // findViewById returns null when no view has map_container, which would leave mapContainer
    // null.
    return new StoreLocatorMapBinding(root, (FrameLayout) root.findViewById(R.id.map_container));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
