/*
 * Declares the binding for the whole sweepstakes screen. It holds a scroll-view root, a container,
 * two content web views and four included sub-bindings for the no-location, not-in-store,
 * signed-out and signed-in states, plus the SweepstakesViewModel they read. The subclass fills
 * these fields from its view array and reacts to view-model data. inflate creates the layout
 * without attaching it to a parent.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;
import com.bralalin.mobile.sweepstakes.SweepstakesViewModel;
import com.bralalin.mobile.view.BralalinContentWebview;

public abstract class SweepstakesLayoutBinding extends ViewDataBinding {
  public static final int NO_INDEX = 0;
  
  public final BralalinContentWebview contentWebview;
  
  public final LinearLayout containerLayout;
  
  public final SweepstakesInStoreLoggedInLayoutBinding loggedInLayout;
  
  public final SweepstakesNoLocationLayoutBinding noLocationLayout;
  
  public final SweepstakesInStoreNotLoggedInLayoutBinding notLoggedInLayout;
  
  public final SweepstakesNotInStoreLayoutBinding notInStoreLayout;
  
  public final BralalinContentWebview secondaryWebview;
  
  public final NestedScrollView scrollView;
  
  /**
   * Written by the subclass's setViewModel, which also sets a dirty bit and requests a rebind;
   * assigning the field directly triggers neither.
   */
  public SweepstakesViewModel viewModel;
  
  public SweepstakesLayoutBinding(DataBindingComponent paramDataBindingComponent, View paramView, BralalinContentWebview paramBralalinContentWebview1, NestedScrollView paramNestedScrollView, SweepstakesInStoreLoggedInLayoutBinding paramSweepstakesInStoreLoggedInLayoutBinding, SweepstakesInStoreNotLoggedInLayoutBinding paramSweepstakesInStoreNotLoggedInLayoutBinding, LinearLayout paramLinearLayout, SweepstakesNoLocationLayoutBinding paramSweepstakesNoLocationLayoutBinding, SweepstakesNotInStoreLayoutBinding paramSweepstakesNotInStoreLayoutBinding, BralalinContentWebview paramBralalinContentWebview2) {
    // The 8 reserves observation slots 0 to 7, which the subclass uses for the included bindings
    // and the view model's LiveData.
    super(paramView, paramDataBindingComponent, 8);
    this.contentWebview = paramBralalinContentWebview1;
    this.scrollView = paramNestedScrollView;
    this.loggedInLayout = paramSweepstakesInStoreLoggedInLayoutBinding;
    this.notLoggedInLayout = paramSweepstakesInStoreNotLoggedInLayoutBinding;
    this.containerLayout = paramLinearLayout;
    this.noLocationLayout = paramSweepstakesNoLocationLayoutBinding;
    this.notInStoreLayout = paramSweepstakesNotInStoreLayoutBinding;
    this.secondaryWebview = paramBralalinContentWebview2;
  }
  
  public static SweepstakesLayoutBinding inflate(LayoutInflater inflater) {
    // Passes no parent and false for attach, so the caller adds the returned binding's root view
    // to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sweepstakes_layout, null, false, null);
  }

  public abstract void setViewModel(SweepstakesViewModel paramSweepstakesViewModel);
}
