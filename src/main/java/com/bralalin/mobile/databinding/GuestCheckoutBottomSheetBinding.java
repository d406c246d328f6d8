/*
 * View binding for the guest checkout bottom sheet: inflate() creates the layout and bind() looks
 * up its two buttons under the LinearLayout root.
 */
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
 * View binding for the guest checkout sheet: the LinearLayout root, the button that goes on as a
 * guest and the one that declines (to sign in).
 */
public final class GuestCheckoutBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button continueGuest;

  @NonNull
  public final Button decline;

  /**
   * The ids btn_contine and btn_login become continueGuest and decline in that order, so swapping
   * the arguments swaps the buttons' roles.
   */
  public GuestCheckoutBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button btnContine,
      @NonNull Button btnLogin) {
    this.rootView = rootView;
    this.continueGuest = btnContine;
    this.decline = btnLogin;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static GuestCheckoutBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind() always receives the sheet's own root; addView() runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.guest_checkout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuestCheckoutBottomSheetBinding bind(View rootView) {
    // The cast throws ClassCastException if the layout root is not a LinearLayout; both buttons
    // are looked up by id under that root with RequiredViews.find().
    return new GuestCheckoutBottomSheetBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.btn_contine),
        RequiredViews.find(rootView, R.id.btn_login));
  }
}
