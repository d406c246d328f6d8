/*
 * Binds a starter list item's name to a single TextView. The public constructor maps one view from
 * the root, keeps it as nameView and calls invalidateAll() so the first pass runs. setVariable
 * with id 96 stores the item and sets bit 0x1. executeBindings() then clears the mask and writes
 * the name.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.list.model.StarterListItem;

public class StarterListItemCellBindingImpl extends StarterListItemCellBinding {

  /**
   * The only mapped view; it is held here because the base class takes no views.
   */
  public final TextView nameView;
  public long mDirtyFlags;

  public StarterListItemCellBindingImpl(View root) {
    // Asks for a one-slot array, read by the private constructor at index 0.
    this(root, ViewDataBinding.mapBindings(root, 1, null, null));
  }

  private StarterListItemCellBindingImpl(View root, Object[] bindings) {
    // No binding component and zero local fields.
    super(root, null, 0);
    // All bits set until invalidateAll() below replaces them with 0x2.
    this.mDirtyFlags = -1;
    this.nameView = (TextView) bindings[0];
    this.nameView.setTag((Object)null);
    this.setRootTag(root);
    this.invalidateAll();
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
      mDirtyFlags = 0x2L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Any other id returns false; a non-StarterListItem value fails the cast.
    if (96 == variableId) {
      mStarterListItem = (StarterListItem)value;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      this.notifyPropertyChanged(96);
      this.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StarterListItem starterListItem = this.mStarterListItem;
    String nameJavaLangString = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null item leaves the name null, so the view is cleared.
      if (starterListItem != null) {
        // read starterListItem.name
        nameJavaLangString = starterListItem.getName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameView, nameJavaLangString);
    }
  }
}
