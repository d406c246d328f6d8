/*
 * Declares the tax ID cell binding with a certificate variable and a certificateId, set through
 * setCertificateId, that the cell compares against.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.wallet.model.TaxExemptCertificate;

public abstract class CheckoutTaxIdCellBinding extends ViewDataBinding {

    
        public CheckoutTaxIdCellBinding(View root, Object component, int localFieldCount) {
        super(root, component, localFieldCount);
            }

    

    public TaxExemptCertificate certificate;

    public String certificateId;

    public abstract void setCertificateId(String CertificateId);

}
