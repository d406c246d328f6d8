/*
 * Binds a link cell, whose root is a single TextView, to the name of mLink. setVariable() with id
 * 39 sets bit 0x1, invalidateAll() sets 0x2, and executeBindings() writes the name when either bit
 * is set.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.projectgallery.model.Linkable;

public class ListLinkCellBindingImpl extends ListLinkCellBinding {

    // Every binding is dirty until the first invalidation
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView mboundView0;

    public ListLinkCellBindingImpl(@NonNull View root) {
        // One slot and no id map: the root TextView is slot 0.
        this(root, ViewDataBinding.mapBindings(root, 1, null, null));
    }

    private ListLinkCellBindingImpl(View root, Object[] bindings) {
        // No binding component and 0 local fields, so the link itself is not observed.
        super(root, null, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Linkable link = mLink;
        long linkDirty = dirtyFlags & 0x3L;
        // getName() is called only when a bit is set and the link is non-null; a null link writes
        // null text.
        String linkName = linkDirty != 0L && link != null ? link.getName() : null;
        if (linkDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView0, linkName);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 39 is the link's variable id; the cast throws ClassCastException for a value that is not
        // a Linkable.
        if (39 == variableId) {
            mLink = (Linkable) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(39);
            requestRebind();
            return true;
        }
        return false;
    }
}
