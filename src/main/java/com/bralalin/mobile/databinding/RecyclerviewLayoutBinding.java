package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerviewLayoutBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView recyclerView;

    public RecyclerviewLayoutBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * The root view itself is the RecyclerView, so both fields hold the same object. A root of any
     * other type fails the cast.
     */
    public static RecyclerviewLayoutBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new RecyclerviewLayoutBinding(recyclerView, recyclerView);
    }

    @Override
    public final RecyclerView getRoot() {
        return rootView;
    }
}
