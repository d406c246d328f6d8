/*
 * Shows or hides the status text on the store locator start screen according to
 * StoreManager.verboseEnabled(). The two-argument constructor maps seven views from the root,
 * builds the base from them, keeps the address field and calls invalidateAll(). executeBindings()
 * then takes and clears the mask, and on bit 0x1 sets the status view to GONE when verbose is
 * enabled and to VISIBLE otherwise.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

import core.bralalin.store.StoreManager;

/**
 * The only dirty bit is 0x1, set by invalidateAll(); 0x2 and 0x4 appear only in executeBindings()'s local copy.
 */
public class StoreLocatorStartBindingImpl extends StoreLocatorStartBinding {

  /**
   * Maps each child view id to its slot in the bindings array; static and filled once at class
   * load.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.searchInputLayout, 2);
    sViewsWithIds.put(R.id.back_button, 3);
    sViewsWithIds.put(R.id.address_text, 4);
    sViewsWithIds.put(R.id.search_near_address_button, 5);
    sViewsWithIds.put(R.id.storeListView, 6);
  }

  public StoreLocatorStartBindingImpl(DataBindingComponent bindingComponent, View root, ImageButton backButton, TextInputLayout searchInputLayout, RecyclerView storeListView, TextView statusView, Button searchButton) {
    super(bindingComponent, root, backButton, searchInputLayout, storeListView, statusView, searchButton);
  }

  public StoreLocatorStartBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the five ids above fill slots 2 to 6, while slots 0 and 1 are found without
    // this map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(root, 7, null, sViewsWithIds));
  }

  // Slots: 1 status, 2 search field layout, 3 back, 4 address field, 5 search, 6 store list.
  private StoreLocatorStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
    // Slots are cast to the base constructor's parameter types, so a view type changed in the
    // layout fails here with ClassCastException.
    this(bindingComponent, root, (ImageButton) views[3], (TextInputLayout) views[2], (RecyclerView) views[6], (TextView) views[1], (Button) views[5]);
    // Assigned after the chained constructor because the base does not take this view.
    this.addressText = (EditText) views[4];
    ((View) views[0]).setTag(null);
    // Only the root and the status view have their tags reset.
    this.statusView.setTag(null);
    setRootTag(root);
    // Sets bit 0x1 so the first pass applies the visibility.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits, leaving 0x1 as the only value ever stored.
      mDirtyFlags = 0x1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Accepts every variable id without storing it; executeBindings() reads only StoreManager.verboseEnabled().
    return true;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int verboseEnabledToInt = 0;
    boolean verboseEnabled = false;

    // Runs only after invalidateAll(), so a later change in verboseEnabled is not reflected until invalidateAll() is
    // called again.
    if ((dirtyFlags & 0x1L) != 0) {

        // read StoreManager.verboseEnabled()
        verboseEnabled = StoreManager.verboseEnabled();
      // Records the chosen branch in the local copy: 0x4 when verbose, 0x2 otherwise.
      if((dirtyFlags & 0x1L) != 0) {
        if(verboseEnabled) {
            dirtyFlags |= 0x4L;
        }
        else {
            dirtyFlags |= 0x2L;
        }
      }
        // read StoreManager.verboseEnabled() ? View.GONE : View.VISIBLE
        verboseEnabledToInt = ((verboseEnabled) ? (8) : (0));
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // Applied only on a pass that follows invalidateAll().
      this.statusView.setVisibility(verboseEnabledToInt);
    }
  }

}
