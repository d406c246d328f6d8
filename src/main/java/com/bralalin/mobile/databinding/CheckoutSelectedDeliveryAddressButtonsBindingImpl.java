/*
 * Binds a row of two buttons that contains an included horizontal divider and has no variables of
 * its own. Its own pass only clears dirty flags. Invalidation, the lifecycle owner,
 * pending-bindings checks and execution are each forwarded to the divider's binding so the two
 * stay in step.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bralalin.mobile.R;

public class CheckoutSelectedDeliveryAddressButtonsBindingImpl extends CheckoutSelectedDeliveryAddressButtonsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The included divider sits under the root view at index 0, and its binding goes to index
        // 1 of the four slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"divider_horizontal"},
            new int[] {1},
            new int[] {R.layout.divider_horizontal});
        // These views are located by id and stored at indexes 2 and 3 of the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_divider, 2);
        sViewsWithIds.put(R.id.secondary_button, 3);
    }
    public final DividerHorizontalBinding horizontalDivider;

    public CheckoutSelectedDeliveryAddressButtonsBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 4, sIncludes, sViewsWithIds));
    }
    private CheckoutSelectedDeliveryAddressButtonsBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (LinearLayout) bindings[0]
            , (Button) bindings[3]
            , (Button) bindings[2]
            );
        this.buttonContainer.setTag(null);
        // Index 1 holds the divider's own binding rather than a view.
        this.horizontalDivider = (DividerHorizontalBinding) bindings[1];
        // the included layout's binding reports to this binding as its container
        if (this.horizontalDivider != null) {
            this.horizontalDivider.mContainingBinding = this;
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding sets.
                mDirtyFlags = 0x1L;
        }
        // Invalidating the divider as well ensures that one call marks the whole row for
        // rebinding.
        horizontalDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This reports pending work while the divider is dirty, even if this row's own flags are
        // clear.
        if (horizontalDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id is reported as set, although nothing is stored.
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the divider so both bindings observe the same lifecycle.
        horizontalDivider.setLifecycleOwner(lifecycleOwner);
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
        synchronized(this) {
            // No view here depends on the flags, so clearing them under the lock is all this pass
            // does before the divider runs its own pending bindings.
            mDirtyFlags = 0;
        }
        // runs the included layout's pending bindings
        horizontalDivider.executePendingBindings();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
