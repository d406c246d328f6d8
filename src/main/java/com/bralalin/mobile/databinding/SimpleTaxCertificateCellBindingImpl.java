/*
 * Binds a tax-exempt certificate to two TextViews: its full descriptor and its states as a
 * comma-delimited string. The public constructor maps three views from the root, clears their tags
 * and calls invalidateAll() so the first pass runs. setVariable with id 10 stores the certificate,
 * sets bit 0x1 and requests a rebind. executeBindings() then takes and clears the mask and writes
 * both texts.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.wallet.model.TaxExemptCertificate;

/**
 * Dirty bits: 0x1 certificate, 0x2 full rebind from invalidateAll().
 */
public class SimpleTaxCertificateCellBindingImpl extends SimpleTaxCertificateCellBinding {

  /**
   * The states text view from binding slot 2; the base class does not take it, so it is kept here.
   */
  public final TextView mboundView2;
  public long mDirtyFlags;

  public SimpleTaxCertificateCellBindingImpl(View root) {
    // Collects the root's tagged views into a three-slot array that the private constructor reads
    // by index.
    this(root, ViewDataBinding.mapBindings(root, 3, null, null));
  }

  private SimpleTaxCertificateCellBindingImpl(View root, Object[] bindings) {
    // Slot 1 is the descriptor view, handed to the base so it lands in descriptorView.
    super(null, root, (TextView)(bindings[1]));
    // All bits set until invalidateAll() below replaces them with 0x2.
    this.mDirtyFlags = -1;
    // Resets the tags of the root and the two text views once they are held in fields.
    this.descriptorView.setTag((Object)null);
    ((LinearLayout)(bindings[0])).setTag((Object)null);
    this.mboundView2 = (TextView)(bindings[2]);
    this.mboundView2.setTag((Object)null);
    // Stores this binding as the root's tag.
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
    // Any id other than 10 returns false and leaves the binding unchanged; a value that is not a
    // TaxExemptCertificate fails the cast.
    if (10 == variableId) {
      mCertificate = (TaxExemptCertificate)value;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      this.notifyPropertyChanged(10);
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
    TaxExemptCertificate certificate = this.mCertificate;
    String certificateStatesAsCommaDelimitedString = null;
    String certificateGetFullDescriptor = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // With no certificate both locals stay null, so both views are set to null text and appear
      // empty.
      if (certificate != null) {
        // read certificate.statesAsCommaDelimitedString
        certificateStatesAsCommaDelimitedString = certificate.getStatesAsCommaDelimitedString();
        // read certificate.fullDescriptor
        certificateGetFullDescriptor = certificate.getFullDescriptor();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.descriptorView, certificateGetFullDescriptor);
      TextViewBindingAdapter.setText(this.mboundView2, certificateStatesAsCommaDelimitedString);
    }
  }
}
