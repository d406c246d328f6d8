package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the guest checkout sheet. Only the LinearLayout root is kept; the button
 * arguments are not held.
 */
public final class GuestCheckoutBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GuestCheckoutBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button btnContine,
      @NonNull Button btnLogin) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
