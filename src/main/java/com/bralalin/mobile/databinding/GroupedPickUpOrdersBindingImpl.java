/*
 * Concrete pick-up order group binding that binds no data. executeBindings() only clears the dirty
 * bits, and the header and list views arrive through the constructor already found.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;

import core.bralalin.orders.model.PickUpOrder;

public class GroupedPickUpOrdersBindingImpl extends GroupedPickUpOrdersBinding {

    /**
     * header_text maps to slot 1 and orders_list to slot 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.orders_list, 2);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write to the views, so a pass just clears the pending bits, which
        // makes hasPendingBindings() false afterwards.
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, so hasPendingBindings() reports true until the next executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 61 is cast to PickUpOrder and reported handled with true; the cast throws
        // ClassCastException for another type, and other ids return false.
        if (61 == variableId) {
            PickUpOrder pickUpOrder = (PickUpOrder) variable;
            return true;
        }
        return false;
    }

    public GroupedPickUpOrdersBindingImpl(@Nullable DataBindingComponent bindingComponent, View root,
            TextView headerText, RecyclerView storeOrdersRv) {
        super(bindingComponent, root, headerText, storeOrdersRv);
    }
}
