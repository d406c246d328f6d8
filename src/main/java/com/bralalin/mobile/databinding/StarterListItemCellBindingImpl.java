package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.list.model.StarterListItem;

public class StarterListItemCellBindingImpl extends StarterListItemCellBinding {

  public final TextView nameView;
  public long mDirtyFlags;

  public StarterListItemCellBindingImpl(View root) {
    // One binding slot; bindings[0] becomes nameView.
    this(root, ViewDataBinding.n(root, 1, null, null));
  }

  private StarterListItemCellBindingImpl(View root, Object[] bindings) {
    super(root, null, 0);
    // All bits set until l() below replaces them with 0x2.
    this.mDirtyFlags = -1;
    this.nameView = (TextView) bindings[0];
    this.nameView.setTag((Object)null);
    this.t(root);
    this.l();
  }

  @Override
  public final boolean o(int localFieldId, int fieldId, Object obj) {
    return false;
  }

  @Override
  public final boolean j() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void l() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    this.q();
  }

  @Override
  public final boolean u(int variableId, Object value) {
    if (96 == variableId) {
      // Stored directly and marked with bit 0x1; the base declares no setter for it.
      mStarterListItem = (StarterListItem)value;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      this.b(96);
      this.q();
      return true;
    }
    return false;
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StarterListItem starterListItem = this.mStarterListItem;
    String nameJavaLangString = null;

    if ((dirtyFlags & 0x3L) != 0) {

      if (starterListItem != null) {
        // read starterListItem.name
        nameJavaLangString = starterListItem.getName();
      }
    }
    // A null item passes null text to nameView.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.d(this.nameView, nameJavaLangString);
    }
  }
}
