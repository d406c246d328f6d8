package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a variation cell, exposing the root LinearLayout and its image.
 */
public final class VariationCellBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView image;

    public VariationCellBinding(LinearLayout rootView, ImageView image,
            TextView valueDetail, TextView valueHeader) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
