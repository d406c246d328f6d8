/*
 * Shows one tax exemption's label and a status icon that is visible when the exemption's
 * certificate id equals exemptionId. setVariable stores taxExemption with bit 0x1, setExemptionId
 * sets bit 0x2, and invalidateAll sets bit 0x4. executeBindings rebuilds the icon for any of the
 * three bits but the label only for 0x1 or 0x4, so changing exemptionId alone leaves the label
 * untouched.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.checkout.modelv2.CheckoutTaxExemption;

import java.util.Objects;

public class CheckoutTaxExemptionCellBindingImpl extends CheckoutTaxExemptionCellBinding {

        public final TextView labelText;
    
        public final ImageView statusIcon;
    
    /**
     * Bits guarded by synchronized(this): 0x1 taxExemption, 0x2 exemptionId, 0x4 full rebind; -1
     * until invalidateAll narrows it to 0x4.
     */
    public long dirtyFlags = -1L;
    public CheckoutTaxExemptionCellBindingImpl(View root) {
        // Maps three slots: 0 the root layout, 1 the label, 2 the icon.
        this(root, ViewDataBinding.mapBindings(root, 3, null, null));
    }

    private CheckoutTaxExemptionCellBindingImpl(View root, Object[] bindings) {
        super(root, null, 0);
        
        ((LinearLayout) bindings[0]).setTag(null);
        
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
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
    public final void setExemptionId(String ExemptionId) {
        
        this.exemptionId = ExemptionId;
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
            // setExemptionId; any other id returns false.
            if (104 == variableId) {
                this.taxExemption = (CheckoutTaxExemption) variable;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(104);
                super.requestRebind();
            }
        else if (82 == variableId) {
            setExemptionId((String) variable);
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
        CheckoutTaxExemption taxExemption = this.taxExemption;
        String taxExemptionFormatLabel = null;
        String exemptionId = this.exemptionId;
        int uIUtilsAndroidGoneHiddenV2TaxExemptionCertificateI = 0;
        boolean taxExemptionCertificateIdExemptionId = false;


        // Objects.equals treats two nulls as equal, so a null exemption with a null exemptionId
        // shows the icon; id "A" against certificate "B" gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read exemptionId.equals(taxExemption?.certificateId)
                taxExemptionCertificateIdExemptionId = Objects.equals(exemptionId, taxExemption != null ? taxExemption.getCertificateId() : null);
                if(taxExemptionCertificateIdExemptionId) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }


                // read exemptionId.equals(taxExemption?.certificateId) ? View.VISIBLE : View.GONE
                uIUtilsAndroidGoneHiddenV2TaxExemptionCertificateI = taxExemptionCertificateIdExemptionId ? View.VISIBLE : View.GONE;

            // Nested check: the label is reformatted only when the exemption changed or on a full
            // rebind.
            if ((dirtyFlags & 0x5L) != 0) {

                    // A null exemption leaves the label text null.
                    if (taxExemption != null) {
                        // read taxExemption.formatLabel()
                        taxExemptionFormatLabel = taxExemption.formatLabel();
                    }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // read taxExemption.formatLabel()
            TextViewBindingAdapter.setText(this.labelText, taxExemptionFormatLabel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // read exemptionId.equals(taxExemption?.certificateId) ? View.VISIBLE : View.GONE
            this.statusIcon.setVisibility(uIUtilsAndroidGoneHiddenV2TaxExemptionCertificateI);
        }
    }
}
