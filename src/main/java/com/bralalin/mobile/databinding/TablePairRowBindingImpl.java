/*
 * Binds a TablePair to a TableRow, showing the pair's key in the first TextView and its value in
 * the second. The pair arrives through setVariable or setTablePair, which record a dirty bit and
 * request a rebind. executeBindings later reads the bits, clears them and writes both texts. Bit
 * 0x1 marks a changed pair and bit 0x2 a full refresh set by invalidateAll.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.utils.TablePair;

public class TablePairRowBindingImpl extends TablePairRowBinding  {

    public final TextView mboundView1;
    public final TextView mboundView2;

    public long mDirtyFlags = -1L;
    public TablePairRowBindingImpl(View root) {
        // mapBindings walks root and collects the three tagged views into an array: the row at
        // index 0 and the two TextViews at 1 and 2.
        this(root, ViewDataBinding.mapBindings(root, 3, null, null));
    }
    private TablePairRowBindingImpl(View root, Object[] bindings) {
        super(root, null, 0);
        ((TableRow) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Leaves 0x2 pending so the first pass writes both texts even before any pair is set.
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
        if (56 == variableId) {
            setTablePair((TablePair) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTablePair(TablePair TablePair) {
        this.mTablePair = TablePair;
        synchronized(this) {
            // OR-ing keeps a pending 0x2, so setting a pair right after construction gives flags
            // 0x3 and still one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String tablePairKey = null;
        String tablePairValue = null;
        TablePair tablePair = mTablePair;

        // Either bit triggers the reads. For example, after construction the flags are 0x2, a
        // later setTablePair makes them 0x3, and one pass writes both texts. A null pair leaves
        // both strings null, so the two TextViews are emptied.
        if ((dirtyFlags & 0x3L) != 0) {
                if (tablePair != null) {
                    // read tablePair.key
                    tablePairKey = tablePair.getKey();
                    // read tablePair.value
                    tablePairValue = tablePair.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, tablePairKey);
            TextViewBindingAdapter.setText(this.mboundView2, tablePairValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): tablePair
        flag 1 (0x2L): null
    flag mapping end*/
}
