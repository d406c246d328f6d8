/*
 * Fills a receipt header from the receipt variable: a CODE_128 barcode image, the business and
 * store names, a purchaser line, a job-name line and a total. setVariable stores the receipt, sets
 * bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings swaps the mask to
 * zero under the lock, derives every string and visibility from the receipt, and writes all six
 * views together when bit 1 or 2 was set.
 */
package com.bralalin.mobile.databinding;

import com.bralalin.mobile.BR;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.zxing.BarcodeFormat;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.orders.model.Receipt;
import core.bralalin.orders.model.ReceiptStore;

import java.util.List;

import unnamed.ValueUtils;

public class ReceiptDetailsHeaderBindingImpl extends ReceiptDetailsHeaderBinding {
    public long dirtyFlags;
    public final TextView businessNameView;
    public final TextView purchaserView;
    public final TextView jobNamesView;
    public final TextView totalView;
    public final TextView storeNameView;

    public ReceiptDetailsHeaderBindingImpl(View root) {
        // Seven slots: 0 the root LinearLayout, 1 to 5 the text views and 6 the barcode image.
        this(null, root, ViewDataBinding.mapBindings(root, 7, null, null));
    }

    private ReceiptDetailsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[6]);
        // Overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.barcodeImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.businessNameView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.purchaserView = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) bindings[3];
        this.jobNamesView = textView3;
        textView3.setTag(null);
        TextView textView4 = (TextView) bindings[4];
        this.totalView = textView4;
        textView4.setTag(null);
        TextView textView5 = (TextView) bindings[5];
        this.storeNameView = textView5;
        textView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Receipt receipt = this.receipt;
        // Mask 3 tests both bits, so a new receipt and a full invalidate take the same path.
        long changed = dirtyFlags & 3L;
        int purchaserVisibility = 0;
        int jobNamesVisibility = 0;
        String barcodeValue = null;
        String businessName = null;
        String purchaserText = null;
        String jobNamesText = null;
        String totalText = null;
        String storeName = null;
        if (changed != 0L) {
            String formattedTransactionAmount = null;
            List<String> jobNames = null;
            String purchaserName = null;
            ReceiptStore store = null;
            String jobNamesAsCommaDelimittedString = null;
            // With a null receipt every source value stays null, and the views are still written
            // below, which replaces their old content.
            if (receipt != null) {
                formattedTransactionAmount = receipt.getFormattedTransactionAmount();
                jobNames = receipt.getJobNames();
                purchaserName = receipt.getPurchaserName();
                barcodeValue = receipt.getBarcodeValue();
                businessName = receipt.getBusinessName();
                store = receipt.getStore();
                jobNamesAsCommaDelimittedString = receipt.getJobNamesAsCommaDelimittedString();
            }
            // The label prefixes are joined even when the value is null.
            totalText = ValueUtils.concat("Total: ", formattedTransactionAmount);
            boolean noPurchaser = purchaserName == null;
            purchaserText = ValueUtils.concat("Purchaser: ", purchaserName);
            jobNamesText = ValueUtils.concat("Job # or Name: ", jobNamesAsCommaDelimittedString);
            if (changed != 0L) {
                // Bits 16 and 32 only change the local copy and record which purchaser branch was
                // taken.
                dirtyFlags |= noPurchaser ? 32L : 16L;
            }
            // The count comes from the job list, while the shown text uses the receipt's separate
            // comma-delimited string.
            int jobCount = jobNames != null ? jobNames.size() : 0;
            if (store != null) {
                storeName = store.getStoreName();
            }
            // 8 is View.GONE, so a receipt without a purchaser name hides the purchaser line.
            purchaserVisibility = noPurchaser ? 8 : 0;
            boolean noJobs = jobCount == 0;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= noJobs ? 8L : 4L;
            }
            // A jobNames list with two entries gives jobCount 2 and keeps the line at 0. A null or
            // empty list hides it.
            if (noJobs) {
                jobNamesVisibility = 8;
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The barcode is drawn as CODE_128 from the receipt's barcode value, which is null
            // when there is no receipt.
            DataBinderKt.setImageBarcode(this.barcodeImage, BarcodeFormat.CODE_128, barcodeValue);
            DataBinderKt.setTextValue(this.businessNameView, businessName);
            // Visibility and text are both written on each pass, so a hidden line still holds its
            // labelled text.
            this.purchaserView.setVisibility(purchaserVisibility);
            TextViewBindingAdapter.setText(this.purchaserView, purchaserText);
            this.jobNamesView.setVisibility(jobNamesVisibility);
            TextViewBindingAdapter.setText(this.jobNamesView, jobNamesText);
            TextViewBindingAdapter.setText(this.totalView, totalText);
            DataBinderKt.setTextValue(this.storeNameView, storeName);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only the receipt variable is accepted. Any other id returns false.
        if (BR.receipt != variableId) {
            return false;
        }
        this.receipt = (Receipt) variable;
        synchronized (this) {
            // Bit 1 is inside mask 3, so the next executeBindings rewrites the whole header.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(70);
        requestRebind();
        return true;
    }
}
