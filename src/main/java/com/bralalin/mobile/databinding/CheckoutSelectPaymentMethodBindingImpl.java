/*
 * Binds the payment-method screen, which has no variables. Its only work is applying dividers to
 * the payment list. invalidateAll sets bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags under the lock and calls DataBinderKt.setDividers when that bit is set.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

public class CheckoutSelectPaymentMethodBindingImpl extends CheckoutSelectPaymentMethodBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fab, 2);
    }

    public CheckoutSelectPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root,
            FloatingActionButton fab, RecyclerView paymentMethodList) {
        // The constructor does not invalidate, and mDirtyFlags starts at 0, so nothing is bound
        // until invalidateAll is called.
        super(bindingComponent, root, fab, paymentMethodList);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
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
        // Every variable id, known or not, is reported as set, and nothing is stored.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default: 
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1, so setDividers runs once per invalidation and not on list
        // changes.
        if ((dirtyFlags & 0x1L) != 0) {
            DataBinderKt.setDividers(this.paymentMethodList);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
