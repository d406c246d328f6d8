/*
 * Binds an in-store layout to a SweepstakesViewModel, turning three LiveData values into view
 * state. The alert title and message become the text of footerView and descriptionView, and the
 * entry-submitted flag swaps which group of views is visible. Observers and setViewModel set bits
 * in dirtyFlags and request a rebind. executeBindings then snapshots and clears those bits and
 * recomputes only the values whose mask they touch. Each LiveData is observed through its own
 * registration slot, 0 to 2, which onFieldChange maps back to a dirty bit.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bralalin.mobile.sweepstakes.SweepstakesViewModel;
import com.melverix.livedata.BooleanLiveData;
import com.melverix.livedata.NonOptionalLiveData;

public class SweepstakesInStoreLoggedInLayoutBindingImpl extends SweepstakesInStoreLoggedInLayoutBinding {
  /**
   * Bits: 0x1 alert title, 0x2 alert message, 0x4 entry submitted, 0x8 view model, 0x10
   * invalidateAll; 0x8 and 0x10 lie in every mask in executeBindings.
   */
  public long dirtyFlags;
  public final TextView mboundView1;
  
  public final TextView mboundView2;
  
  public SweepstakesInStoreLoggedInLayoutBindingImpl(View paramView) {
    // Seven slots: 0 is the root LinearLayout, 1 and 2 go to mboundView1 and mboundView2, and 3 to
    // 6 are the views passed to the superclass.
    this(paramView, ViewDataBinding.mapBindings(paramView, 7, null, null));
  }
  
  private SweepstakesInStoreLoggedInLayoutBindingImpl(View paramView, Object[] paramArrayOfObject) {
    super(null, paramView, (TextView)paramArrayOfObject[3], (Button)paramArrayOfObject[4], (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[6]);
    this.dirtyFlags = -1L;
    ((LinearLayout)paramArrayOfObject[0]).setTag(null);
    TextView textView = (TextView)paramArrayOfObject[1];
    this.mboundView1 = textView;
    textView.setTag(null);
    TextView textView2 = (TextView)paramArrayOfObject[2];
    this.mboundView2 = textView2;
    textView2.setTag(null);
    this.titleView.setTag(null);
    this.actionButton.setTag(null);
    this.footerView.setTag(null);
    this.descriptionView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      // Snapshot and clear under the lock, so a change that arrives during the pass sets a new bit
      // for the next pass instead of being lost.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    SweepstakesViewModel viewModel = this.mViewModel;
    int entryVisibility = 0;
    String title = null;
    String message;
    int submittedVisibility;
    // Example: after only the message changes, flags is 0x2, so only the 0x1A branch runs. title
    // stays null but is never written, because the setText for footerView is gated by 0x19.
    if ((flags & 0x1FL) != 0L) {
      if ((flags & 0x19L) != 0L) {
        LiveData titleData;
        if (viewModel != null) {
          titleData = viewModel.getAlertTitle();
        } else {
          titleData = null;
        } 
        // A null LiveData drops the observer that an earlier view model left in slot 0.
        updateLiveDataRegistration(0, titleData);
        if (titleData != null) {
          title = (String)titleData.getValue();
        } else {
          title = null;
        } 
      } else {
        title = null;
      } 
      if ((flags & 0x1AL) != 0L) {
        LiveData messageData;
        if (viewModel != null) {
          messageData = viewModel.getAlertMessage();
        } else {
          messageData = null;
        } 
        updateLiveDataRegistration(1, messageData);
        if (messageData != null) {
          message = (String)messageData.getValue();
        } else {
          message = null;
        } 
      } else {
        message = null;
      } 
      long submittedFlags = flags & 0x1CL;
      if (submittedFlags != 0L) {
        NonOptionalLiveData submittedData;
        if (viewModel != null) {
          submittedData = viewModel.getEntrySubmitted();
        } else {
          submittedData = null;
        } 
        updateLiveDataRegistration(2, submittedData);
        // A null LiveData or a null value unboxes to false, so the not-submitted state is the
        // default.
        boolean submitted = safeUnbox((submittedData != null) ? (Boolean)submittedData.getValue() : null);
        if (submittedFlags != 0L)
          flags |= submitted ? 320L : 160L; 
        // views shown before the entry is submitted are hidden afterwards, and the reverse
        int hiddenWhenSubmitted = submitted ? 8 : 0;
        if (!submitted)
          entryVisibility = 8; 
        // Worked through: submitted false gives entryVisibility 0 and submittedVisibility 8
        // (View.GONE), so the first four views show and the footer and description hide; submitted
        // true gives the reverse.
        submittedVisibility = entryVisibility;
        entryVisibility = hiddenWhenSubmitted;
      } else {
        submittedVisibility = 0;
      } 
    } else {
      submittedVisibility = 0;
      message = null;
    } 
    // The 0 defaults from the else branches never reach a view, because this block uses the same
    // mask as the branch that computes both visibilities.
    if ((flags & 0x1CL) != 0L) {
      this.mboundView1.setVisibility(entryVisibility);
      this.mboundView2.setVisibility(entryVisibility);
      this.titleView.setVisibility(entryVisibility);
      this.actionButton.setVisibility(entryVisibility);
      this.footerView.setVisibility(submittedVisibility);
      this.descriptionView.setVisibility(submittedVisibility);
    } 
    if ((flags & 0x19L) != 0L)
      TextViewBindingAdapter.setText(this.footerView, title); 
    if ((flags & 0x1AL) != 0L)
      TextViewBindingAdapter.setText(this.descriptionView, message); 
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
      this.dirtyFlags = 16L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject) {
    // Maps registration slot 0 to bit 0x1, slot 1 to 0x2 and slot 2 to 0x4, and accepts only field
    // id 0. Returning true lets the base class schedule a rebind.
    if (paramInt1 != 0) {
      if (paramInt1 != 1) {
        if (paramInt1 != 2)
          return false; 
        BooleanLiveData booleanLiveData = (BooleanLiveData)paramObject;
        if (paramInt2 != 0)
          return false; 
        synchronized (this) {
          this.dirtyFlags |= 0x4L;
          return true;
        } 
      } 
      MutableLiveData mutableLiveData = (MutableLiveData)paramObject;
      if (paramInt2 != 0)
        return false; 
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      } 
    } 
    MutableLiveData mutableLiveData = (MutableLiveData)paramObject;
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
    this.mViewModel = paramSweepstakesViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(112);
    requestRebind();
  }
}
