/*
 * Binds the email-your-list layout, which has no data variables. The constructor maps five view
 * slots by id and include, hands the email input, user list and done button to the parent, and
 * links the included divider binding back to this one. executeBindings(), invalidateAll(),
 * hasPendingBindings() and setLifecycleOwner() each do their own small step and then pass the call
 * on to the divider. Only the constructor tests the divider for null; the other methods call it
 * directly.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;

public class EmailYourListBindingImpl extends EmailYourListBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final android.util.SparseIntArray viewIdMap;

    static {
        // There are five slots: 0 is the root, 1 is the included divider, and 2 to 4 are views
        // found by id. The same count must be passed to mapBindings() below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // Tells mapBindings() that the root in slot 0 includes the divider_horizontal layout,
        // whose binding object goes into slot 1. That is why the constructor casts bindings[1] to
        // DividerHorizontalBinding.
        includedLayouts.setIncludes(0, new String[]{"divider_horizontal"}, new int[]{1}, new int[]{com.bralalin.mobile.R.layout.divider_horizontal});
        viewIdMap = new SparseIntArray();
        // These slot numbers must match the indexes the constructor reads: 2 for the text input
        // layout, 3 for the RecyclerView and 4 for the done button.
        viewIdMap.put(R.id.email_input_layout, 2);
        viewIdMap.put(R.id.auth_users_rv, 3);
        viewIdMap.put(R.id.done_button, 4);
    }

    public long dirtyFlags;

    public final com.bralalin.mobile.databinding.DividerHorizontalBinding dividerBinding;

    public EmailYourListBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 5, includedLayouts, viewIdMap));
    }

    private EmailYourListBindingImpl(View view, Object[] bindings) {
        // The parent takes these views in the order list, button, input, so the indexes are passed
        // as 3, 4, 2 rather than in slot order.
        super(null, view, (RecyclerView) bindings[3], (Button) bindings[4], (TextInputLayout) bindings[2]);

        // -1 marks every bit dirty until invalidateAll() below replaces it with 1.
        dirtyFlags = -1L;

        this.dividerBinding = (DividerHorizontalBinding) bindings[1];
        if (this.dividerBinding != null) {
            // With this binding as its containing binding, the divider's rebind requests are
            // routed through this binding.
            this.dividerBinding.mContainingBinding = this;
        }

        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets DataBindingUtil.getBinding() find it
        // from the root view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The divider is rebound in the same pass, so the included layout is updated whenever this
        // one is.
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
        this.dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.dividerBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Returns true for any id even though nothing is stored, so every setVariable() call looks
        // handled to the caller.
        return true;
    }
}
