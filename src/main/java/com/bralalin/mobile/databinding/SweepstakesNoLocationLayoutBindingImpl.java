/*
 * Shows a prompt that follows the view model's location-permission flag. Without permission it
 * uses the allow-location texts; with permission it uses sweepstakes_turn_on_location and a
 * sweepstakes_open_settings button. executeBindings reads the flag whenever the permission,
 * view-model or invalidate bit is dirty, then sets both texts.
 */
package com.bralalin.mobile.databinding;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.sweepstakes.SweepstakesViewModel;
import com.melverix.livedata.BooleanLiveData;
import com.melverix.livedata.NonOptionalLiveData;

public class SweepstakesNoLocationLayoutBindingImpl extends SweepstakesNoLocationLayoutBinding {
  /**
   * Bits: 0x1 permission LiveData, 0x2 view model, 0x4 invalidateAll; mask 7 covers all three, so
   * any change recomputes both texts.
   */
  public long dirtyFlags;
  
  public final TextView messageText;
  
  public SweepstakesNoLocationLayoutBindingImpl(View paramView) {
    // Three slots: 0 is the root container, 1 the message text and 2 the action button.
    this(paramView, ViewDataBinding.mapBindings(paramView, 3, null, null));
  }
  
  private SweepstakesNoLocationLayoutBindingImpl(View paramView, Object[] paramArrayOfObject) {
    super((DataBindingComponent)null, paramView, (Button)paramArrayOfObject[2], (LinearLayout)paramArrayOfObject[0]);
    this.dirtyFlags = -1L;
    this.actionButton.setTag(null);
    TextView textView = (TextView)paramArrayOfObject[1];
    this.messageText = textView;
    textView.setTag(null);
    this.container.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long flags;
    // Snapshot and clear under the lock so that a change during the pass sets a new bit for the
    // next one.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    SweepstakesViewModel viewModel = this.viewModel;
    long permissionFlags = flags & 7L;
    String buttonText = null;
    String message;
    if (permissionFlags != 0L) {
      NonOptionalLiveData permissionData;
      if (viewModel != null) {
        permissionData = viewModel.getHasLocationPermission();
      } else {
        permissionData = null;
      } 
      updateLiveDataRegistration(0, permissionData);
      // With no view model or no value, safeUnbox yields false, so the allow-location texts are
      // shown.
      boolean hasPermission = safeUnbox((permissionData != null) ? (Boolean)permissionData.getValue() : null);
      if (permissionFlags != 0L)
        flags |= hasPermission ? 80L : 40L; 
      // Example: with permission granted, this picks sweepstakes_turn_on_location for the message
      // and sweepstakes_open_settings for the button; without it, sweepstakes_allow_location and
      // sweepstakes_allow_location_button.
      message = this.messageText.getResources().getString(hasPermission ? R.string.sweepstakes_turn_on_location : R.string.sweepstakes_allow_location);
      Resources resources;
      int resId;
      if (hasPermission) {
        resources = this.actionButton.getResources();
        resId = R.string.sweepstakes_open_settings;
      } else {
        resources = this.actionButton.getResources();
        resId = R.string.sweepstakes_allow_location_button;
      } 
      buttonText = resources.getString(resId);
    } else {
      message = null;
    } 
    if ((flags & 7L) != 0L) {
      TextViewBindingAdapter.setText(this.actionButton, buttonText);
      TextViewBindingAdapter.setText(this.messageText, message);
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject) {
    // Slot 0, the permission LiveData, is the only registration and maps to bit 0x1. Returning
    // true lets the base class schedule a rebind.
    if (paramInt1 != 0)
      return false; 
    BooleanLiveData booleanLiveData = (BooleanLiveData)paramObject;
    if (paramInt2 != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) {
    if (112 == paramInt) {
      setViewModel((SweepstakesViewModel)paramObject);
      return true;
    } 
    return false;
  }
  
  @Override
  public final void setViewModel(SweepstakesViewModel paramSweepstakesViewModel) {
    this.viewModel = paramSweepstakesViewModel;
    synchronized (this) {
      // Bit 0x2 lies inside mask 7, so setting a view model re-reads the permission flag and
      // re-registers slot 0 on the new LiveData.
      this.dirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(112);
    requestRebind();
  }
}
