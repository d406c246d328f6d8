package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class StoreChangedLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Only rootView is stored; the title, message, subtitle, detail and both buttons are accepted
   * but not kept in fields.
   */
  public StoreChangedLayoutBinding(LinearLayout rootView,
                                   TextView titleView,
                                   TextView messageView,
                                   Button confirmButton,
                                   TextView subtitleView,
                                   TextView detailView,
                                   Button dismissButton) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
