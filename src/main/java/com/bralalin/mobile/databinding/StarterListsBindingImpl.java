/*
 * Binds a categories list to a Spinner and a RecyclerView through a dirty-bit mask.
 * setCategories(), called directly or through setVariable(), stores the list, sets bit 0 and
 * requests a rebind; invalidateAll() sets bit 1 instead. executeBindings() later consumes the mask
 * under the object's lock and pushes the data into both views through DataBinderKt helpers.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.list.model.StarterListKt;

import java.util.List;

public class StarterListsBindingImpl extends StarterListsBinding {
    /**
     * Starts with every bit set, so the first executeBindings() pass treats everything as changed.
     */
    public long mDirtyFlags = -1L;

    public StarterListsBindingImpl(View view) {
        // mapBindings gathers the three tagged views into an array: index 0 is the root layout, 1
        // the spinner and 2 the list, which the private constructor unpacks.
        this(view, ViewDataBinding.mapBindings(view, 3, null, null));
    }

    private StarterListsBindingImpl(View view, Object[] res) {
        super(null, view, (Spinner) res[1], (RecyclerView) res[2]);
        starterListview.setTag(null);
        ((LinearLayout) res[0]).setTag(null);
        categorySpinner.setTag(null);
        // Stores this binding on the root view under that tag key; invalidateAll() then replaces
        // the initial -1 with 2, so the first pass runs as a full rebind.
        view.setTag(2131362163, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the mask in one locked step lets a setter that runs during a pass
        // set a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        List categories = mCategories;
        // bit 0: the list variable changed; bit 1: full invalidation
        long dirtyFlagsModified = dirtyFlags & 3L;
        List list = null;
        if (dirtyFlagsModified != 0L) {
            list = StarterListKt.getCategories(categories);
        }
        if (dirtyFlagsModified != 0L) {
            DataBinderKt.setSpinnerItems(categorySpinner, list, 0);
            DataBinderKt.bindListByVariable(starterListview, categories, R.layout.starter_list_cell, "starterList");
        }
        // Dividers need bit 1: after setCategories() alone the mask is 1, and 1 & 2 is 0, so only
        // the spinner and the list rebind.
        if ((2L & dirtyFlags) != 0L) {
            DataBinderKt.setDividers(starterListview);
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
            mDirtyFlags = 2 ;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This id must match the one passed to notifyPropertyChanged() in setCategories. Any other id returns false.
        if (87 == variableId) {
            // A value that is not a List makes this cast throw ClassCastException.
            setCategories((List) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCategories(List categories) {
        // Stored before the dirty bit is set, so the next executeBindings() reads the new list.
        this.mCategories = categories;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(87);
        requestRebind();
    }
}
