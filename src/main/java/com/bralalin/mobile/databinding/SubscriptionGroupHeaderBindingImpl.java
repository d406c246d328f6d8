/*
 * Shows a subscription group's display name and description in two TextViews, rebinding lazily
 * through a dirty-bit mask. setSubscriptionGroup() stores the group, sets bit 0 and requests a
 * rebind, while invalidateAll() sets bit 1. executeBindings() reads and clears the mask under the
 * lock and, if either bit is set, copies both strings from the group into the views.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.preferencecenter.model.SubscriptionGroup;

public class SubscriptionGroupHeaderBindingImpl extends SubscriptionGroupHeaderBinding {
    /**
     * Begins at -1, but the constructor's invalidateAll() overwrites it with 2 before any pass
     * runs.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;
    public final TextView mboundView2;

    public SubscriptionGroupHeaderBindingImpl(View view) {
        // mapBindings gathers three views: index 0 is the root layout, and indexes 1 and 2 are the
        // name and description TextViews.
        this(view, ViewDataBinding.mapBindings(view, 3, null, null));
    }

    private SubscriptionGroupHeaderBindingImpl(View view, Object[] res) {
        super(view, null, 0);
        ((LinearLayout) res[0]).setTag(null);
        mboundView1 = (TextView) res[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) res[2];
        mboundView2.setTag(null);
        view.setTag(2131362163, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step, so a group set during binding marks a new
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SubscriptionGroup subscriptionGroup = this.subscriptionGroup;
        String displayName = null;
        String descriptionText = null;
        long dirtyFlagsModified = dirtyFlags & 3L;
        // A null group leaves both strings null, and those nulls are still pushed to both
        // TextViews below.
        if (dirtyFlagsModified != 0L && subscriptionGroup != null) {
            displayName = subscriptionGroup.getDisplayName();
            descriptionText = subscriptionGroup.getDisplayDescription();
        }
        if (dirtyFlagsModified != 0L) {
            TextViewBindingAdapter.setText(mboundView1, displayName);
            TextViewBindingAdapter.setText(mboundView2, descriptionText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which executeBindings() treats the same as a variable change.
            mDirtyFlags = 2 ;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, int fieldId, Object obj) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This id must match the one passed to notifyPropertyChanged() in setSubscriptionGroup. Other ids report
        // false.
        if (28 == variableId) {
            setSubscriptionGroup((SubscriptionGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setSubscriptionGroup(SubscriptionGroup subscriptionGroup) {
        // The field is set before the dirty bit, so executeBindings() binds the new group.
        this.subscriptionGroup = subscriptionGroup;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }
}
