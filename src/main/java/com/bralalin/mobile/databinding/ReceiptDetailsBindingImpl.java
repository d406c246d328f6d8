/*
 * Concrete binding for the receipt details layout. It hands the two views to its parent and writes
 * no values to them, so its flag methods only track whether a rebind is pending.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;

import core.bralalin.orders.model.Receipt;

public class ReceiptDetailsBindingImpl extends ReceiptDetailsBinding {
    /**
     * Gives fixed slots 1 and 2 to the action button and item list ids, views that carry no
     * binding expressions.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.action_button, 1);
        sparseIntArray.put(R.id.item_list, 2);
    }

    public ReceiptDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Button actionButton, RecyclerView receiptLines) {
        // The constructor neither sets flags nor calls invalidateAll, so dirtyFlags starts at 0
        // and hasPendingBindings is false until something invalidates.
        super(bindingComponent, root, actionButton, receiptLines);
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
        // Only clears the flags. No view is written, so the visible effect of a pass is that
        // hasPendingBindings turns false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 70 is accepted, and the value must be a Receipt or the cast throws.
        if (70 != variableId) {
            return false;
        }
        Receipt receipt = (Receipt) variable;
        return true;
    }
}
