package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.wallet.model.TaxExemptCertificate;

/**
 * Layout presented for a tax certificate
 */
public abstract class SimpleTaxCertificateCellBinding extends ViewDataBinding {

  public final TextView descriptorView;
  /**
   * Set through setVariable() in the Impl, which marks it dirty; assigning the field directly refreshes
   * nothing.
   */
  public TaxExemptCertificate mCertificate;

  public SimpleTaxCertificateCellBinding(DataBindingComponent _bindingComponent, View _root, TextView descriptorView) {
    super(_root, _bindingComponent, 0);
    this.descriptorView = descriptorView;
  }

}
