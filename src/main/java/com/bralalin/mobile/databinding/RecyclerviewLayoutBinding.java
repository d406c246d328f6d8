/*
 * View binding for a layout whose root is itself a RecyclerView, so both fields hold the same view
 * instance. inflate creates the layout without attaching it to a parent and passes it to bind,
 * which casts the root.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class RecyclerviewLayoutBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView recyclerView;

    public RecyclerviewLayoutBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static RecyclerviewLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.recyclerview_layout, null, false));
    }

    public static RecyclerviewLayoutBinding bind(View rootView) {
        // A null root fails at once with an NPE that names the argument; a root that is not a
        // RecyclerView fails the cast below with ClassCastException.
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
