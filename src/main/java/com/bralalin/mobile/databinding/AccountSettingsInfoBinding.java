package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AccountSettingsInfoBinding implements ViewBinding {

  public final TextView titleText;

  public final TextView valueText;

  public AccountSettingsInfoBinding(TextView titleText, TextView valueText) {
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * The title view itself is the root; a TextView holds no children, so valueText lies outside it.
   */
  @Override
  public final View getRoot() {
    return titleText;
  }
}
