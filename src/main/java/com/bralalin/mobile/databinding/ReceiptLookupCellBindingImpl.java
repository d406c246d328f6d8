/*
 * Shows one Transaction as a lookup row with date, time, total and store name, and also gives the
 * store view an accessible content description. setVariable stores the transaction and sets bit 1,
 * and invalidateAll sets bit 2. executeBindings reads and clears the mask under the lock, then
 * writes all four texts and the description together when either bit is set.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import com.bralalin.mobile.BR;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.orders.model.Transaction;

public class ReceiptLookupCellBindingImpl extends ReceiptLookupCellBinding {
    public long dirtyFlags;
    public final TextView storeView;
    public final TextView timeView;
    public final TextView totalView;

    public ReceiptLookupCellBindingImpl(View root) {
        // Five slots: 0 the root RelativeLayout, 1 the date view passed to the parent, 2 time, 3
        // total and 4 store.
        this(null, root, ViewDataBinding.mapBindings(root, 5, null, null));
    }

    private ReceiptLookupCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        // Replaced by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[2];
        this.timeView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[3];
        this.totalView = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) bindings[4];
        this.storeView = textView3;
        textView3.setTag(null);
        this.dateView.setTag(null);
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
        String timeViewandroidTextString;
        String totalViewandroidTextString;
        String storeViewandroidTextString;
        String dateViewandroidTextString;
        String storeViewcharSequenceContentDescriptionAccessibleStoreName;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means a transaction set during this pass marks a
            // fresh bit and gets another pass.
            this.dirtyFlags = 0L;
        }
        Transaction transaction = this.transaction;
        long j = dirtyFlags & 3;
        // When nothing relevant changed, or the transaction is null, all five strings stay null.
        // With a null transaction they are still written below, which blanks the row.
        if (j == 0 || transaction == null) {
            timeViewandroidTextString = null;
            totalViewandroidTextString = null;
            storeViewandroidTextString = null;
            dateViewandroidTextString = null;
            storeViewcharSequenceContentDescriptionAccessibleStoreName = null;
        } else {
            timeViewandroidTextString = transaction.getDisplayTransactionTime();
            totalViewandroidTextString = transaction.getFormattedTransactionTotal();
            storeViewandroidTextString = transaction.getFormattedStoreName();
            // The description comes from a separate accessible name, so a screen reader can get
            // different wording from the visible store text.
            storeViewcharSequenceContentDescriptionAccessibleStoreName = transaction.getAccessibleStoreName();
            dateViewandroidTextString = transaction.getDisplayTransactionDate();
        }
        if (j != 0) {
            TextViewBindingAdapter.setText(this.timeView, timeViewandroidTextString);
            TextViewBindingAdapter.setText(this.totalView, totalViewandroidTextString);
            TextViewBindingAdapter.setText(this.storeView, storeViewandroidTextString);
            TextViewBindingAdapter.setText(this.dateView, dateViewandroidTextString);
            // The content description is set only on SDK level 4 and above.
            if (Build.VERSION.SDK_INT >= 4) {
                this.storeView.setContentDescription(storeViewcharSequenceContentDescriptionAccessibleStoreName);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only the item variable, the transaction, is accepted. Any other id returns false.
        if (BR.item != variableId) {
            return false;
        }
        this.transaction = (Transaction) variable;
        synchronized (this) {
            // Bit 1 is inside mask 3, so the next pass rewrites the whole row.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(70);
        requestRebind();
        return true;
    }
}
