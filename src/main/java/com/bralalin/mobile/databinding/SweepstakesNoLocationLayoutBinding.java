/*
 * Declares the binding for the no-location prompt: its action button, its root container and the
 * SweepstakesViewModel that the subclass reads permission state from.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.sweepstakes.SweepstakesViewModel;

public abstract class SweepstakesNoLocationLayoutBinding extends ViewDataBinding {
  public final Button actionButton;
  
  public final LinearLayout container;
  
  public SweepstakesViewModel viewModel;
  
  public SweepstakesNoLocationLayoutBinding(DataBindingComponent paramDataBindingComponent, View paramView, Button paramButton, LinearLayout paramLinearLayout) {
    // The 1 reserves one observation slot, which the subclass uses for the location-permission
    // LiveData.
    super(paramView, paramDataBindingComponent, 1);
    this.actionButton = paramButton;
    this.container = paramLinearLayout;
  }
  
  public abstract void setViewModel(SweepstakesViewModel paramSweepstakesViewModel);
}
