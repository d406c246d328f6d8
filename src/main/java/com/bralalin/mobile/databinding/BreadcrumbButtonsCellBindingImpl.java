/*
 * Shows a breadcrumb category's formatted description in the cell's root TextView. setVariable()
 * with id 9 stores the category, sets bit 0x1 and schedules a rebind. executeBindings() then
 * writes the text when bit 0x1 or the refresh bit is set.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.search.model.Category;

public class BreadcrumbButtonsCellBindingImpl extends BreadcrumbButtonsCellBinding {
    /**
     * Bit 0x1 marks a new category and 0x2 a full refresh from invalidateAll(). Starting at -1 sets all bits
     * until then.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView0;

    public BreadcrumbButtonsCellBindingImpl(View root) {
        // One slot and no include or id maps, because the root TextView is the only view.
        this(root, ViewDataBinding.mapBindings(root, 1, null, null));
    }
    private BreadcrumbButtonsCellBindingImpl(View root, Object[] bindings) {
        super(root, null, 0
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Category category = this.category;
        long categoryFlags = dirtyFlags & 3L;
        // A null category yields null, and so does a pass with neither bit set. Only the null
        // category case is written, which clears the text.
        String categoryFormattedDescription = categoryFlags != 0L && category != null ? category.getFormattedDescription() : null;
        if (categoryFlags != 0L) {
            TextViewBindingAdapter.setText(this.mboundView0, categoryFormattedDescription);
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
            // Replaces pending bits with the refresh bit, so the next pass rewrites the text even
            // if the category is unchanged.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (9 == variableId) {
            this.category = (Category) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
            return true;
        }
        return false;
    }
}
