/*
 * View binding for a layout whose root view is the list itself, so getRoot() and recyclerView
 * return the same RecyclerView.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetRecyclerviewLayoutBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public BottomSheetRecyclerviewLayoutBinding(@NonNull RecyclerView rootView,
                                                @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final RecyclerView getRoot() {
        return rootView;
    }


    /** Binds a view inflated from bottom_sheet_recyclerview_layout, whose root is the list. */
    public static BottomSheetRecyclerviewLayoutBinding bind(View rootView) {
        // The cast throws ClassCastException when the root is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new BottomSheetRecyclerviewLayoutBinding(recyclerView, recyclerView);
    }
}
