/*
 * Holds the inflated views of an account settings row: a root LinearLayout with a title TextView
 * and a value TextView, exposed so callers can set text directly.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AccountSettingsInfoBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * Stores the views as passed, with no null checks, so callers must supply views already found in
   * the inflated layout.
   */
  public AccountSettingsInfoBinding(LinearLayout rootView, TextView titleText, TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * The root is the LinearLayout holding both the title and the value text.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
