/*
 * Declares the binding for the signed-out in-store layout, holding the views its subclass passes
 * in plus a manual-entry button found on the root view.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

public abstract class SweepstakesInStoreNotLoggedInLayoutBinding extends ViewDataBinding {
  public final LinearLayout actionLayout;
  
  public final Button joinButton;
  
  public final TextView promptText;
  
  public final Button signInButton;

  /** The manual-entry button, looked up by id (sweeps_manual_entry_button). */
  public final Button manualEntryButton;
  
  public SweepstakesInStoreNotLoggedInLayoutBinding(DataBindingComponent paramDataBindingComponent, View paramView, Button paramButton1, TextView paramTextView, Button paramButton2, LinearLayout paramLinearLayout) {
    // The 0 tells the base class that this layout observes no fields.
    super(paramView, paramDataBindingComponent, 0);
    this.signInButton = paramButton1;
    this.promptText = paramTextView;
    this.joinButton = paramButton2;
    this.actionLayout = paramLinearLayout;
    // findViewById returns null when the root has no view with this id, so this field may be null.
    this.manualEntryButton = paramView.findViewById(R.id.sweeps_manual_entry_button);
  }
}
