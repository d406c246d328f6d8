/*
 * Keeps the space list's empty-state label in step with the bound item list. setItems stores the
 * list and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings shows the empty label
 * when the list is null or has no elements and hides it otherwise, and it applies dividers to the
 * RecyclerView only on full invalidation.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralalin.mobile.view.DataBinderKt;

import java.util.List;

public class ProductCalculatorSelectSpaceViewBindingImpl extends ProductCalculatorSelectSpaceViewBinding {
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts at 0, and this constructor does not call invalidateAll, so nothing is bound until
     * setItems or invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        viewIdIndex.put(R.id.calculator_add_space_button, 3);
    }

    public ProductCalculatorSelectSpaceViewBindingImpl(DataBindingComponent component, View root, FloatingActionButton addButton, TextView emptyView, RecyclerView recyclerView) {
        super(component, root, addButton, emptyView, recyclerView);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a value that is not a List throws ClassCastException on the
        // cast.
        if (93 != variableId) {
            return false;
        }
        setItems((List) variable);
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        int empty;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        List productCalculatorSpaces = this.items;
        long itemsChanged = dirtyFlags & 3;
        if (itemsChanged != 0) {
            // Example: a two-element list gives empty 0, so the label becomes GONE (8); a null or
            // empty list gives VISIBLE (0).
            if ((productCalculatorSpaces != null ? productCalculatorSpaces.size() : 0) == 0) {
                empty = 1;
            } else {
                empty = 0;
            }
            if (itemsChanged != 0) {
                dirtyFlags |= empty != 0 ? 8 : 4;
            }
        } else {
            empty = 0;
        }
        // The empty view is shown only when there are no items
        int visibility = (dirtyFlags & 3) != 0 ? empty != 0 ? 0 : 8 : 0;
        if ((dirtyFlags & 3) != 0) {
            this.emptyView.setVisibility(visibility);
        }
        // setItems sets only bit 1, so setDividers does not run again when the list changes.
        if ((dirtyFlags & 2) != 0) {
            DataBinderKt.setDividers(this.recyclerView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setItems(List items) {
        this.items = items;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(93);
        requestRebind();
    }
}
