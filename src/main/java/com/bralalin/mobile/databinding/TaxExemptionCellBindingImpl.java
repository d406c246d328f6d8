/*
 * Renders a TaxExemptCertificate into a card cell with three TextViews: the certificate's full
 * descriptor, its states list and a "Certificate #" line. The certificate arrives through
 * setVariable, which stores it, raises dirty bit 0x1 and requests a rebind, while invalidateAll
 * raises bit 0x2. executeBindings takes and clears the bits under the lock and rewrites all three
 * texts when either bit is set.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import core.bralalin.wallet.model.TaxExemptCertificate;

import unnamed.ValueUtils;

public class TaxExemptionCellBindingImpl extends TaxExemptionCellBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag are placed at these indices of the mapped
        // array: tax_exemption_card at 4 and button_primary at 5.
        sViewsWithIds.put(com.bralalin.mobile.R.id.tax_exemption_card, 4);
        sViewsWithIds.put(com.bralalin.mobile.R.id.button_primary, 5);
    }
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;

    public long mDirtyFlags = -1L;
    public TaxExemptionCellBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds));
    }
    private TaxExemptionCellBindingImpl(View root, Object[] bindings) {
        // Index 5, the button_primary view, becomes the base class's button field.
        super(null, root, (Button) bindings[5]);
        Button cardButton = (Button) bindings[4];
        ((MaterialCardView) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Leaves 0x2 pending so the first pass writes all three texts even before a certificate is
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Other ids return false and change nothing. No typed setter exists in this class or its
        // base, so callers pass the certificate by this id, and a value that is not a
        // TaxExemptCertificate fails the cast.
        if (10 == variableId) {
            this.mCertificate = (TaxExemptCertificate) variable;
            synchronized(this) {
                // OR-ing keeps a pending 0x2 from invalidateAll, so a set right after construction
                // leaves 0x3 for a single full pass.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(10);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String statesAsCommaDelimitedStringConcatStringsCertificateSpHashCertificateGetCertificateId = null;
        String certificateGetCertificateId = null;
        String statesAsCommaDelimitedString = null;
        String fullDescriptor = null;
        TaxExemptCertificate certificate = mCertificate;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null certificate leaves the descriptor, states and id null, so the first two
                // TextViews are emptied, and the third line is still built by
                // ValueUtils.concatStrings from the prefix and a null id.
                if (certificate != null) {
                    // read certificate.getStatesAsCommaDelimitedString()
                    statesAsCommaDelimitedString = certificate.getStatesAsCommaDelimitedString();
                    // read certificate.getFullDescriptor()
                    fullDescriptor = certificate.getFullDescriptor();
                    // read certificate.getCertificateId()
                    certificateGetCertificateId = certificate.getCertificateId();
                }


                // read "Certificate #" + certificate.getCertificateId()
                statesAsCommaDelimitedStringConcatStringsCertificateSpHashCertificateGetCertificateId = ValueUtils.concatStrings("Certificate #", certificateGetCertificateId);
        }
        // For a certificate with id 123, the third TextView shows "Certificate #123".
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, fullDescriptor);
            TextViewBindingAdapter.setText(this.mboundView2, statesAsCommaDelimitedString);
            TextViewBindingAdapter.setText(this.mboundView3, statesAsCommaDelimitedStringConcatStringsCertificateSpHashCertificateGetCertificateId);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): certificate
        flag 1 (0x2L): null
    flag mapping end*/
}
