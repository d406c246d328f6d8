/*
 * Binds one ProtectionPlan to a single description TextView through the data-binding dirty-flag
 * cycle. setVariable() stores the plan and sets bit 1, and invalidateAll() sets bit 2.
 * executeBindings() takes and clears the flags under the lock, then writes the description when
 * either bit was set. Nothing observable is registered, so a change inside a plan that is already
 * set is only shown after the plan is set again or everything is invalidated.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.cart.model.ProtectionPlan;

public class CartEppCellBindingImpl extends CartEppCellBinding {
    /**
     * Bit 1 means the plan variable changed and bit 2 means a full rebind. Every read and write of
     * it is guarded by synchronized (this).
     */
    public long mDirtyFlags;
    public final TextView descriptionText;

    public CartEppCellBindingImpl(View view) {
        // The view tree holds two bound views: index 0 is the root LinearLayout and index 1 is the
        // description TextView.
        this(view, ViewDataBinding.mapBindings(view, 2, null, null));
    }

    private CartEppCellBindingImpl(View view, Object[] bindings) {
        super(view, null, 0);
        // All bits start set, so the first executeBindings() pass writes the text even if no plan was ever set.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.descriptionText = textView;
        textView.setTag(null);
        setRootTag(view);
        // invalidateAll() replaces the flags with 2, the full-rebind bit, and then calls requestRebind().
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Copying and clearing the flags in one synchronized block means a setVariable() running
        // at the same time lands its bit for the next pass instead of losing it.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String description = null;
        ProtectionPlan protectionPlan = this.protectionPlan;
        long planDirty = dirtyFlags & 3;
        // A null plan leaves description null, so the TextView is cleared rather than left showing
        // an older plan's text.
        if (planDirty != 0 && protectionPlan != null) {
            description = protectionPlan.getDescription();
        }
        if (planDirty != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Nothing observable is registered here, so every field change is reported as not handled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // 21 is the generated id of the plan variable; any other id returns false and changes
        // nothing.
        if (21 == variableId) {
            this.protectionPlan = (ProtectionPlan) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(21);
            requestRebind();
            return true;
        }
        return false;
    }
}
