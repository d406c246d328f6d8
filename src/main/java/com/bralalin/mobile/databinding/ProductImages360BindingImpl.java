/*
 * Holds the image360 view and an included divider for a layout that binds no variables. The
 * constructor maps three slots, passes the image view to the parent and links the divider binding
 * back to this one. After that, executeBindings(), invalidateAll(), hasPendingBindings() and
 * setLifecycleOwner() each do their own small step and pass the call on to the divider. Only the
 * constructor tests the divider for null.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bralalin.mobile.R;

public class ProductImages360BindingImpl extends ProductImages360Binding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // There are three slots: 0 is the root, 1 the included divider and 2 the image360 view.
        // mapBindings() below must use the same count.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // Declares that the root in slot 0 includes divider_horizontal, whose binding goes into
        // slot 1 and is cast to DividerHorizontalBinding in the constructor.
        includedLayouts.setIncludes(0, new String[]{"divider_horizontal"}, new int[]{1}, new int[]{com.bralalin.mobile.R.layout.divider_horizontal});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.bralalin.mobile.R.id.image360, 2);
    }

    public long dirtyFlags;

    public final com.bralalin.mobile.databinding.DividerHorizontalBinding dividerBinding;

    public ProductImages360BindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 3, includedLayouts, viewIdMap));
    }

    private ProductImages360BindingImpl(View view, Object[] bindings) {
        // Slot 2, found through viewIdMap, is the image view that the parent exposes.
        super(null, view, (ImageView) bindings[2]);

        // Stays -1 until invalidateAll() below sets 1.
        dirtyFlags = -1L;

        this.dividerBinding = (DividerHorizontalBinding) bindings[1];
        if (this.dividerBinding != null) {
            // With this as its containing binding, the divider's rebind requests are routed
            // through this binding rather than scheduled on their own.
            this.dividerBinding.mContainingBinding = this;
        }

        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // After clearing its own flags, this binding rebinds the divider in the same pass.
        this.dividerBinding.executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int id, int field, Object object) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the divider also counts, so the pair reports no pending work only when
        // neither has dirty flags.
        if (this.dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Invalidating the divider too means the next pass rebinds both layouts.
        this.dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included divider gets the same lifecycle owner as this binding.
        this.dividerBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Returns true for every id even though nothing is stored.
        return true;
    }
}
