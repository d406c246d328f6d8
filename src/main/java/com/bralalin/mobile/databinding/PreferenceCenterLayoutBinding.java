/*
 * A plain view holder with no dirty flags or variables. The constructor stores the three views it
 * is given, and callers reach them through public final fields that never change after
 * construction.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Holds the coordinator root, its list and the floating button. getRoot() exposes the coordinator as the
 * root view.
 */
public final class PreferenceCenterLayoutBinding implements ViewBinding {

    public final ExtendedFloatingActionButton floatingButton;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout root;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Stores the references as given; it does not look the views up or check them for null.
     */
    public PreferenceCenterLayoutBinding(CoordinatorLayout rootView, RecyclerView recyclerView, ExtendedFloatingActionButton floatingButton) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.floatingButton = floatingButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
