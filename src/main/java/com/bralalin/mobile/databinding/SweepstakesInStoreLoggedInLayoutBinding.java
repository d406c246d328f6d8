/*
 * Abstract binding for the signed-in, in-store sweepstakes entry layout: title, description and
 * footer texts, an action button, a manual-entry button and a SweepstakesViewModel. setViewModel
 * is left to the subclass.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

import com.bralalin.mobile.sweepstakes.SweepstakesViewModel;

/**
 * Layout presented for the sweepstakes entry option when in-store for a user who is signed in
 */
public abstract class SweepstakesInStoreLoggedInLayoutBinding extends ViewDataBinding {

  public final TextView titleView;
  public final Button actionButton;
  public final TextView descriptionView;
  public final TextView footerView;
  /** The manual-entry button, looked up by id (sweeps_manual_entry_button). */
  public final Button manualEntryButton;
  public SweepstakesViewModel mViewModel;

  public SweepstakesInStoreLoggedInLayoutBinding(DataBindingComponent _bindingComponent, View _root, TextView titleView,
                                                 Button actionButton, TextView descriptionView,
                                                 TextView footerView) {
    // Reserves three local observable field slots for the subclass to track.
    super(_root, _bindingComponent, 3);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.descriptionView = descriptionView;
    this.footerView = footerView;
    // Resolved from _root inside the constructor, so it is null whenever the inflated layout lacks
    // that id.
    this.manualEntryButton = _root.findViewById(R.id.sweeps_manual_entry_button);
  }

  /**
   * The subclass must store the model and schedule a rebind for the views to reflect it.
   */
  public abstract void setViewModel(SweepstakesViewModel viewModel);
}
