/*
 * View binding for a list of cart components whose root is a RecyclerView. The constructor takes
 * the root and the list as separate arguments, and getRoot() returns the first.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CartComponentsBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView components;

    public CartComponentsBinding(@NonNull RecyclerView rootView,
                                 @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.components = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
