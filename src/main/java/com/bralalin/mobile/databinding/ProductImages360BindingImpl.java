package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bralalin.mobile.R;

/**
 * Root LinearLayout that includes divider_horizontal. It has no variables, only a single
 * full-rebind bit.
 */
public class ProductImages360BindingImpl extends ProductImages360Binding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // There are three slots: 0 is the root, 1 the included divider and 2 the image360 view.
        // o() below must use the same count.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.a(0, new String[]{"divider_horizontal"}, new int[]{1}, new int[]{com.bralalin.mobile.R.layout.divider_horizontal});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.bralalin.mobile.R.id.image360, 2);
    }

    public long dirtyFlags;

    public final com.bralalin.mobile.databinding.DividerHorizontalBinding dividerBinding;

    public ProductImages360BindingImpl(View view) {
        this(view, ViewDataBinding.o(view, 3, includedLayouts, viewIdMap));
    }

    private ProductImages360BindingImpl(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[2]);

        // Stays -1 until m() below sets 1.
        dirtyFlags = -1L;

        this.dividerBinding = (DividerHorizontalBinding) bindings[1];
        if (this.dividerBinding != null) {
            this.dividerBinding.i = this;
        }

        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        m();
    }

    @Override
    public final void e() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        this.dividerBinding.f();
    }

    @Override
    public final boolean p(int id, int field, Object object) {
        return false;
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included divider also counts as pending here.
        if (this.dividerBinding.k()) {
            return true;
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The divider is invalidated together with this binding.
        this.dividerBinding.m();
        r();
    }

    @Override
    public final void t(LifecycleOwner owner) {
        super.t(owner);
        // The divider receives the same lifecycle owner.
        this.dividerBinding.t(owner);
    }

    @Override
    public final boolean u(int variableId, Object object) {
        return true;
    }
}
