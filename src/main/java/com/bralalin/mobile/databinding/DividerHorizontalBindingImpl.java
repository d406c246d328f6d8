/*
 * Data binding for a divider layout that has no bound variables. The constructor maps a one-slot
 * array, keeps the single view as dividerView and requests a pass. Each pass only clears the dirty
 * flags.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DividerHorizontalBindingImpl extends DividerHorizontalBinding {
    public final View dividerView;
    public long dirtyFlags;

    public DividerHorizontalBindingImpl(View view) {
        // One slot, holding the root view, which is also the divider.
        this(view, ViewDataBinding.mapBindings(view, 1, null, null));
    }

    private DividerHorizontalBindingImpl(View view, Object[] objArr) {
        super(view, null, 0);
        // Replaced right away by invalidateAll(), which sets the flags to 1.
        this.dirtyFlags = -1;
        View view2 = (View) objArr[0];
        this.dividerView = view2;
        view2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, a rebind only clears the flags, so hasPendingBindings() reports false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass, and the next executeBindings() sets it back
            // to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
