/*
 * Data binding for a layout that exposes one LinearLayout, buttonLayout, and binds no expressions,
 * so its binding pass only clears the dirty state.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class SweepstakesNotInStoreLayoutBindingImpl extends SweepstakesNotInStoreLayoutBinding {

    /**
     * Set to 0x1 by invalidateAll and reset to 0 by executeBindings; it starts at 0 because the
     * constructor does not invalidate, so nothing is pending until invalidateAll runs.
     */
    public long mDirtyFlags;

    public SweepstakesNotInStoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            LinearLayout buttonLayout) {
        super(bindingComponent, root, buttonLayout);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * There are no views to write, so the pass only zeroes mDirtyFlags under the same lock that
     * invalidateAll and hasPendingBindings take.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


}
