/*
 * Renders a TaxExemptCertificate into the barcode layout as a company name, a category-and-states
 * line, a "Certificate #" line and a fixed instructions text. setVariable and setCertificate store
 * the certificate, raise bit 0x1 and request a rebind, while invalidateAll raises bit 0x2.
 * executeBindings snapshots and clears the bits under the lock. It rebuilds the certificate texts
 * when either bit is set and writes the instructions only on 0x2.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import core.bralalin.wallet.model.TaxExemptCertificate;
import core.utils.HtmlUtilsJvm;

import unnamed.UtilFunctions;
import unnamed.ValueUtils;

public class TaxExemptBarcodeBindingImpl extends TaxExemptBarcodeBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id cardLayout is placed at index 5 of the mapped array, which the
        // constructor hands to the base class as barcodeImage.
        sViewsWithIds.put(com.bralalin.mobile.R.id.cardLayout, 5);
    }
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;

    public long mDirtyFlags = -1L;
    public TaxExemptBarcodeBindingImpl(View root) {
        // mapBindings fills six slots: the tagged root LinearLayout at 0, the four TextViews at 1
        // to 4 and the id-mapped view at 5.
        this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds));
    }
    private TaxExemptBarcodeBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Field names run one ahead of the array index: mboundView2 takes index 1, and so on up to
        // mboundView5 at index 4.
        this.mboundView2 = (TextView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[3];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[4];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Leaves 0x2 pending so the first pass writes every view, including the instructions, even
        // before a certificate is set.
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
        boolean variableSet = true;
        if (10 == variableId) {
            setCertificate((TaxExemptCertificate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCertificate(TaxExemptCertificate Certificate) {
        this.mCertificate = Certificate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets a setter that runs during the pass
            // raise bits for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String buyerCompanyName = null;
        String statesAsCommaDelimitedStringTaxCategoryName = null;
        String statesAsCommaDelimitedStringTaxCategoryNameSpaceHyphenStateSpStatesAsCommaDelimitedString = null;
        TaxExemptCertificate certificate = mCertificate;
        String ConcatStringsCertificateSpHashCertificateGetCertificateId = null;
        String StatesAsCommaDelimitedString = null;
        String certificateGetCertificateId = null;

        // The category line is built in two steps, as the comments below show: the category name
        // plus " - ", then the states list appended. A category Resale with states OH, TX reads
        // "Resale - OH, TX", and an id 42 gives "Certificate #42".
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null certificate every read stays null, but the concatenations below
                // still run, so the texts are built from null pieces.
                if (certificate != null) {
                    // read certificate.getBuyerCompanyName()
                    buyerCompanyName = certificate.getBuyerCompanyName();
                    // read certificate.getStatesAsCommaDelimitedString()
                    StatesAsCommaDelimitedString = certificate.getStatesAsCommaDelimitedString();
                    // read certificate.getTaxCategoryName()
                    statesAsCommaDelimitedStringTaxCategoryName = certificate.getTaxCategoryName();
                    // read certificate.getCertificateId()
                    certificateGetCertificateId = certificate.getCertificateId();
                }


                // read certificate.getTaxCategoryName() + " - "
                statesAsCommaDelimitedStringTaxCategoryNameSpaceHyphenStateSpStatesAsCommaDelimitedString = UtilFunctions.concatTwo(statesAsCommaDelimitedStringTaxCategoryName, " - ");
                // read "Certificate #" + certificate.getCertificateId()
                ConcatStringsCertificateSpHashCertificateGetCertificateId = ValueUtils.concatStrings("Certificate #", certificateGetCertificateId);


                // append certificate.getStatesAsCommaDelimitedString()
                statesAsCommaDelimitedStringTaxCategoryNameSpaceHyphenStateSpStatesAsCommaDelimitedString = UtilFunctions.concatTwo(statesAsCommaDelimitedStringTaxCategoryNameSpaceHyphenStateSpStatesAsCommaDelimitedString, StatesAsCommaDelimitedString);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, buyerCompanyName);
            TextViewBindingAdapter.setText(this.mboundView3, statesAsCommaDelimitedStringTaxCategoryNameSpaceHyphenStateSpStatesAsCommaDelimitedString);
            TextViewBindingAdapter.setText(this.mboundView4, ConcatStringsCertificateSpHashCertificateGetCertificateId);
        }
        // Only a full invalidation reaches this branch, because the instructions do not depend on
        // the certificate.
        if ((dirtyFlags & 0x2L) != 0) {
            TextView instructionsView = this.mboundView5;
            // The string is read from the view's own Resources and passed through
            // HtmlUtilsJvm.toSpannedOrNull before it is set.
            TextViewBindingAdapter.setText(instructionsView, HtmlUtilsJvm.toSpannedOrNull(instructionsView.getResources().getString(R.string.tax_exempt_barcode_instructions)));
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): certificate
        flag 1 (0x2L): null
    flag mapping end*/
}
