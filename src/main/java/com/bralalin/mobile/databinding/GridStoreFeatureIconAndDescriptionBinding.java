package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose whole layout is one TextView, held as its root.
 */
public final class GridStoreFeatureIconAndDescriptionBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public GridStoreFeatureIconAndDescriptionBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
