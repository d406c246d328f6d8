package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DividerHorizontalBindingImpl extends DividerHorizontalBinding {
    public final View dividerView;
    public long dirtyFlags;

    public DividerHorizontalBindingImpl(View view) {
        this(view, ViewDataBinding.n(view, 1, null, null));
    }

    private DividerHorizontalBindingImpl(View view, Object[] objArr) {
        super(view, null, 0);
        this.dirtyFlags = -1;
        // The root itself is the divider.
        View view2 = (View) objArr[0];
        this.dividerView = view2;
        view2.setTag(null);
        t(view);
        l();
    }

    @Override
    public final void d() {
        // With nothing to bind, a rebind only clears the flags, so j() reports false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void l() {
        synchronized (this) {
            // One bit is enough because there are no variables, only the initial rebind.
            this.dirtyFlags = 1L;
        }
        q();
    }

    @Override
    public final boolean o(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean u(int i, Object obj) {
        return true;
    }
}
