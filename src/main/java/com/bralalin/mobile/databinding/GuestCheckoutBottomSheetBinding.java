package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bralalin.mobile.R;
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

  public static GuestCheckoutBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guest_checkout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuestCheckoutBottomSheetBinding bind(View rootView) {
    return new GuestCheckoutBottomSheetBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.btn_contine),
        RequiredViews.find(rootView, R.id.btn_login));
  }
}
