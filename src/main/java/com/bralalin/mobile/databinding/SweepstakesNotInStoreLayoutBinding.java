/*
 * Declares a binding for the not-in-store layout that exposes only its root LinearLayout and
 * observes no fields, passing 0 as the field count.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SweepstakesNotInStoreLayoutBinding extends ViewDataBinding {
  public final LinearLayout container;
  
  public SweepstakesNotInStoreLayoutBinding(DataBindingComponent paramDataBindingComponent, View paramView, LinearLayout paramLinearLayout) {
    super(paramView, paramDataBindingComponent, 0);
    this.container = paramLinearLayout;
  }
}
