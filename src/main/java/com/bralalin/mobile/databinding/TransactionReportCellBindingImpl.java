/*
 * Renders a PurchaseHistoryStatus into a card: a date range, a tender summary, an export button
 * and an "Exported on:" line. setVariable stores the status, raises bit 0x1 and requests a rebind,
 * while invalidateAll raises 0x2. executeBindings copies and clears the bits under the lock. From
 * the status it derives the texts, the button's enabled state and the visibility of the exported
 * line, and writes them when either bit is set. The export state code drives both the button and
 * that visibility.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import core.bralalin.orders.model.ExportStateCode;
import core.bralalin.orders.model.PurchaseHistoryStatus;

import unnamed.ValueUtils;

public class TransactionReportCellBindingImpl extends TransactionReportCellBinding  {

    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;

    public long mDirtyFlags = -1L;
    public TransactionReportCellBindingImpl(View root) {
        // No id map is passed, so all five views come from binding tags: the card root at 0, three
        // TextViews at 1 to 3 and the export button at 4.
        this(root, ViewDataBinding.mapBindings(root, 5, null, null));
    }
    private TransactionReportCellBindingImpl(View root, Object[] bindings) {
        super(null, root, (Button) bindings[4]);
        // The super call above has already assigned exportButton, so its tag can be cleared here.
        this.exportButton.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Leaves 0x2 pending so the first pass writes every view even before a status is set.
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
        // Other ids return false, and a value of the wrong type fails the cast.
        if (73 == variableId) {
            this.mPurchaseHistoryStatus = (PurchaseHistoryStatus) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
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
        String purchaseHistoryStatusGetDisplayDateRange = null;
        boolean purchaseHistoryExportButtonEnabled = false;
        int purchaseHistoryExportedTextVisibility = 0;
        String exportStateCodeAction = null;
        String purchaseHistoryGetDisplayTenderDisplays = null;
        String purchaseHistoryGetDisplayExportedDate = null;
        ExportStateCode purchaseHistoryGetExportStateCode = null;
        PurchaseHistoryStatus purchaseHistoryStatus = mPurchaseHistoryStatus;
        String exportedOnText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null status every read stays null and the state code is null, so the
                // button is disabled with no label and the exported line is hidden.
                if (purchaseHistoryStatus != null) {
                    // read purchaseHistoryStatus.getDisplayDateRange()
                    purchaseHistoryStatusGetDisplayDateRange = purchaseHistoryStatus.getDisplayDateRange();
                    // read purchaseHistoryStatus.getDisplayExportedDate()
                    purchaseHistoryGetDisplayExportedDate = purchaseHistoryStatus.getDisplayExportedDate();
                    // read purchaseHistoryStatus.tenderDisplaysAsCommaDelimitedString(3)
                    purchaseHistoryGetDisplayTenderDisplays = purchaseHistoryStatus.tenderDisplaysAsCommaDelimitedString(3);
                    // read purchaseHistoryStatus.exportStateCode
                    purchaseHistoryGetExportStateCode = purchaseHistoryStatus.getExportStateCode();
                }


                // read "Exported on: " + purchaseHistoryStatus.getDisplayExportedDate()
                exportedOnText = ValueUtils.concatStrings("Exported on: ", purchaseHistoryGetDisplayExportedDate);
                // read purchaseHistoryStatus.exportStateCode == ExportStateCode.COMPLETE
                purchaseHistoryExportButtonEnabled = purchaseHistoryGetExportStateCode == ExportStateCode.COMPLETE;
            if((dirtyFlags & 0x3L) != 0) {
                if(purchaseHistoryExportButtonEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read purchaseHistoryStatus.exportStateCode.getAction()
                if (purchaseHistoryGetExportStateCode != null) {
                    // The button label is the state code's action, and it stays null when there is
                    // no code.
                    exportStateCodeAction = purchaseHistoryGetExportStateCode.getAction();
                }
                // read purchaseHistoryExportButtonEnabled ? View.VISIBLE : View.GONE
                purchaseHistoryExportedTextVisibility = ((purchaseHistoryExportButtonEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A status whose code is ExportStateCode.COMPLETE enables the button and makes
            // mboundView3 VISIBLE with "Exported on: " followed by the display exported date. Any
            // other code, or null, disables the button and sets that line to GONE.
            this.exportButton.setEnabled(purchaseHistoryExportButtonEnabled);
            TextViewBindingAdapter.setText(this.exportButton, exportStateCodeAction);
            TextViewBindingAdapter.setText(this.mboundView1, purchaseHistoryStatusGetDisplayDateRange);
            // The tender summary comes from tenderDisplaysAsCommaDelimitedString called with 3.
            TextViewBindingAdapter.setText(this.mboundView2, purchaseHistoryGetDisplayTenderDisplays);
            // GONE takes the exported line out of the layout entirely rather than leaving a blank
            // gap.
            this.mboundView3.setVisibility(purchaseHistoryExportedTextVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, exportedOnText);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): purchaseHistoryStatus
        flag 1 (0x2L): null
        flag 2 (0x4L): export not complete
        flag 3 (0x8L): export complete
    flag mapping end*/
}
