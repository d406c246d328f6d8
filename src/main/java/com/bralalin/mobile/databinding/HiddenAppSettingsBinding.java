package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the hidden settings screen: a ScrollView root and a LinearLayout settings
 * container, both required.
 */
public final class HiddenAppSettingsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout settingsContainer;

  public HiddenAppSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout settingsContainer) {
    this.rootView = rootView;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
