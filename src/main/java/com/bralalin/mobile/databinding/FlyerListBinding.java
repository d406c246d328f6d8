package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is the NestedScrollView, and getRoot() returns it rather than the RecyclerView inside it.
 */
public final class FlyerListBinding implements ViewBinding {

    public final NestedScrollView root;

    public final RecyclerView recyclerView;

    public FlyerListBinding(NestedScrollView rootView, RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
