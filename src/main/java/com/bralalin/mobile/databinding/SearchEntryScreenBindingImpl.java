/*
 * Wires up the search entry screen's views and responds to three triggers with one rebind. The
 * constructor maps seven slots, hands six views to the parent and keeps the inner RecyclerView in
 * this class. setVariable(103) sets bit 2, invalidateAll() sets bit 4, and a change in the
 * LiveData observed under id 0 sets bit 1. When any of these bits is set, executeBindings() clears
 * the flags under the lock, resets the id 0 registration and rebinds the content list.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.contentmanagement.ContentDataBinderKt;
import com.bralalin.mobile.search.features.typeahead.SearchEntryViewModel;

public class SearchEntryScreenBindingImpl extends SearchEntryScreenBinding {

    public static final SparseIntArray viewIdMap;

    static {
        // Slots 2 to 5 are found by id. Slot 0 is the root scroll view and slot 1 the
        // recyclerView, six in all as passed to mapBindings().
        viewIdMap = new SparseIntArray();
        // The slot numbers given here are the indexes the constructor casts for each of these
        // views.
        viewIdMap.put(com.bralalin.mobile.R.id.scan_button, 2);
        viewIdMap.put(com.bralalin.mobile.R.id.promoBannerContainer, 3);
        viewIdMap.put(com.bralalin.mobile.R.id.allDepartmentsButton, 4);
        viewIdMap.put(com.bralalin.mobile.R.id.history, 5);
        viewIdMap.put(com.bralalin.mobile.R.id.emptyView, 6);
    }

    public long dirtyFlags;

    public final RecyclerView recyclerView;

    public SearchEntryScreenBindingImpl(View view) {
        // Seven slots in all: five found by id, plus slot 0 for the root scroll view and slot 1
        // for the inner RecyclerView.
        this(view, ViewDataBinding.mapBindings(view, 7, null, viewIdMap));
    }

    private SearchEntryScreenBindingImpl(View view, Object[] bindings) {
        // The parent receives, in order, the views in slot 4 (allDepartmentsButton), slot 3
        // (promoBannerContainer), slot 0 (the root), slot 5 (history), slot 2 (scan_button) and
        // slot 6 (emptyView).
        super(null, view, (Button) bindings[4], (FrameLayout) bindings[3], (NestedScrollView) bindings[0],
                (RecyclerView) bindings[5], (Button) bindings[2], (View) bindings[6]);

        // -1 keeps the binding dirty until invalidateAll() below sets 4.
        dirtyFlags = -1L;

        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        // Clears the binding tags on the inner list and on the parent's searchButton view.
        this.searchButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Mask 7 covers three sources: 1 from onFieldChange() for observed id 0, 2 from setVariable(103) and 4 from invalidateAll().
        // For example, the first executeBindings() after construction sees 4 and runs both calls.
        long move1 = flags & 7L;
        if (move1 != 0L) {
            // Passing null for id 0 drops any LiveData observed under that id, so later changes to
            // it no longer set bit 1.
            updateLiveDataRegistration(0, null);
        }
        if (move1 != 0L) {
            ContentDataBinderKt.bindContentList(recyclerView, null);
        }
    }

    @Override
    public final boolean onFieldChange(int id, int field, Object object) {
        boolean handled = false;
        // Only local field id 0 is observed here; any other id is declined with false.
        if (id != 0) {
            return false;
        }
        LiveData data = (LiveData) object;
        // Field 0 means the whole LiveData value changed. Only then is bit 1 set and true
        // returned, which lets ViewDataBinding schedule a rebind.
        if (field == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean handled = false;
        // Any other id returns false and leaves the flags unchanged.
        if (103 == variableId) {
            SearchEntryViewModel viewModel = (SearchEntryViewModel) object;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(103);
            requestRebind();
            handled = true;
        }
        return handled;
    }
}
