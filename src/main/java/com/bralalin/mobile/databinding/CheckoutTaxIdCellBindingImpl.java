/*
 * Shows one tax-exempt certificate's display string and a status icon that is visible when its
 * certificate id equals certificateId. setVariable stores the certificate with bit 0x1,
 * setCertificateId sets bit 0x2, and invalidateAll sets bit 0x4. executeBindings rebuilds the icon
 * for any of the three bits but the text only for 0x1 or 0x4, so changing certificateId alone
 * leaves the text untouched.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.wallet.model.TaxExemptCertificate;

import java.util.Objects;

public class CheckoutTaxIdCellBindingImpl extends CheckoutTaxIdCellBinding {

        public final TextView displayText;
    
        public final ImageView statusIcon;
    
    /**
     * Bits guarded by synchronized(this): 0x1 certificate, 0x2 certificateId, 0x4 full rebind; -1
     * until invalidateAll narrows it to 0x4.
     */
    public long dirtyFlags = -1L;
    public CheckoutTaxIdCellBindingImpl(View root) {
        // Maps three slots: 0 the root layout, 1 the display text, 2 the icon.
        this(root, ViewDataBinding.mapBindings(root, 3, null, null));
    }

    private CheckoutTaxIdCellBindingImpl(View root, Object[] bindings) {
        super(root, null, 0);
        
        ((LinearLayout) bindings[0]).setTag(null);
        
        this.displayText = (TextView) bindings[1];
        this.displayText.setTag(null);
        this.statusIcon = (ImageView) bindings[2];
        this.statusIcon.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setCertificateId(String CertificateId) {
        
        this.certificateId = CertificateId;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    /**
     * @return true if the variable id belongs to this layout and was set.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 104 is stored inline with bit 0x1, since no setter exists for it; 82 goes to
            // setCertificateId; any other id returns false.
            if (104 == variableId) {
                this.certificate = (TaxExemptCertificate) variable;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(104);
                super.requestRebind();
            }
        else if (82 == variableId) {
            setCertificateId((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String certificateId = this.certificateId;
        String certificateDisplayString = null;
        int uIUtilsAndroidGoneHiddenV2CertificateCertificateId = 0;
        boolean certificateCertificateIdCertificateId = false;
        TaxExemptCertificate certificate = this.certificate;


        // Objects.equals treats two nulls as equal, so a null certificate with a null
        // certificateId shows the icon; id "A" against certificate "B" gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read certificateId.equals(certificate?.certificateId)
                certificateCertificateIdCertificateId = Objects.equals(certificateId, certificate != null ? certificate.getCertificateId() : null);
                if(certificateCertificateIdCertificateId) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }


                // read certificateId.equals(certificate?.certificateId) ? View.VISIBLE : View.GONE
                uIUtilsAndroidGoneHiddenV2CertificateCertificateId = certificateCertificateIdCertificateId ? View.VISIBLE : View.GONE;

            // Nested check: the display string is re-read only when the certificate changed or on
            // a full rebind.
            if ((dirtyFlags & 0x5L) != 0) {

                    // A null certificate leaves the display text null.
                    if (certificate != null) {
                        // read certificate.getDisplayString()
                        certificateDisplayString = certificate.getDisplayString();
                    }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // read certificate.getDisplayString()
            TextViewBindingAdapter.setText(this.displayText, certificateDisplayString);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // read certificateId.equals(certificate?.certificateId) ? View.VISIBLE : View.GONE
            this.statusIcon.setVisibility(uIUtilsAndroidGoneHiddenV2CertificateCertificateId);
        }
    }
}
