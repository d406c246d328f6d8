/*
 * Wraps the grid store feature layout, whose root is itself a single TextView, so that TextView is
 * both the root and the only view held.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridStoreFeatureIconAndDescriptionBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public GridStoreFeatureIconAndDescriptionBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    public static GridStoreFeatureIconAndDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so layout params still come from the parent, then adds the
        // root only when attachToParent is true; the cast throws ClassCastException if the root is
        // not a TextView.
        View root = inflater.inflate(R.layout.grid_store_feature_icon_and_description, parent, false);
        if (attachToParent) parent.addView(root);
        return new GridStoreFeatureIconAndDescriptionBinding((TextView) root);
    }

    @Override
    @NonNull
    public final TextView getRoot() {
        return rootView;
    }
}
