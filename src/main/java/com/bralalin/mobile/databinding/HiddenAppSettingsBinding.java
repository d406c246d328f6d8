/*
 * View binding for the hidden app settings screen: a ScrollView root holding one LinearLayout
 * container that is looked up by id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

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

  @NonNull
  public static HiddenAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no parent layout params and is not attached here;
    // callers must add it themselves.
    return bind(inflater.inflate(R.layout.hidden_app_settings, null, false));
  }

  @NonNull
  public static HiddenAppSettingsBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a ScrollView.
    return new HiddenAppSettingsBinding((ScrollView) rootView, RequiredViews.find(rootView, R.id.settings_container));
  }
}
