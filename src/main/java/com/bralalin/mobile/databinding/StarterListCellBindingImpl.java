/*
 * Shows a starter list's name, description and image. setStarterList, called directly or through
 * setVariable with id 95, stores the list, ORs bit 0x1 into mDirtyFlags under the lock, notifies
 * property 95 and requests a rebind. executeBindings() takes and clears the mask, and on 0x1 or
 * 0x2 writes both texts and passes the image URL to DataBinderKt.setImageUrl.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.list.model.StarterList;

/**
 * Dirty bits: 0x1 starter list, 0x2 full rebind from invalidateAll().
 */
public class StarterListCellBindingImpl extends StarterListCellBinding {

  /**
   * Pending-change mask, touched only inside synchronized (this).
   */
  public long mDirtyFlags;

  /**
   * Sets no dirty bit; nothing is shown until setStarterList, setVariable() or invalidateAll() runs.
   */
  public StarterListCellBindingImpl(View root, ImageView imageView, TextView descriptionView, TextView nameView,
                                    DataBindingComponent bindingComponent) {
    super(root, imageView, descriptionView, nameView, bindingComponent);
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
    // The value must be a StarterList or null; any other type fails the cast.
    if (95 == variableId) {
      setStarterList((StarterList)value);
      return true;
    }
    return false;
  }

  @Override
  public final void setStarterList(StarterList starterList) {
    // The field is set before the dirty bit so the next pass reads the new list.
    this.mStarterList = starterList;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(95);
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StarterList starterList = this.mStarterList;
    String startUrl = null;
    String nameJavaLangString = null;
    String descriptionJavaLangString = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // With a null list all three locals stay null: both texts are cleared and setImageUrl
      // receives a null URL.
      if (starterList != null) {
        // read starterList.name
        nameJavaLangString = starterList.getName();
        // read starterList.description
        descriptionJavaLangString = starterList.getDescription();
        // read starterList.imageUrl
        startUrl = starterList.getImageUrl();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionView, descriptionJavaLangString);
        // The third argument is passed as null.
        DataBinderKt.setImageUrl(this.imageView, startUrl, null);
      TextViewBindingAdapter.setText(this.nameView, nameJavaLangString);
    }
  }
}
