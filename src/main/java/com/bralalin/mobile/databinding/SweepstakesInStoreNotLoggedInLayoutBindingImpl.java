/*
 * Concrete binding for the signed-out in-store layout that binds no data. executeBindings only
 * clears the dirty flag, onFieldChange ignores every change, and setVariable reports every
 * variable id as handled without keeping the value.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.bralalin.mobile.R;

public class SweepstakesInStoreNotLoggedInLayoutBindingImpl extends SweepstakesInStoreNotLoggedInLayoutBinding {
  /**
   * Maps three view ids to binding slots 1 to 3.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public long mDirtyFlags;
  
  static {
    sViewsWithIds.put(R.id.sweeps_prompt_text, 1);
    sViewsWithIds.put(R.id.sweeps_join_button, 2);
    sViewsWithIds.put(R.id.sweeps_sign_in_button, 3);
  }
  
  public SweepstakesInStoreNotLoggedInLayoutBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Button paramButton1, TextView paramTextView, Button paramButton2, LinearLayout paramLinearLayout) {
    super(paramDataBindingComponent, paramView, paramButton1, paramTextView, paramButton2, paramLinearLayout);
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass, which leaves hasPendingBindings false afterwards.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // One bit is enough to mark the binding dirty, since there are no expressions to recompute.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject) {
    return false;
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) {
    return true;
  }
}
