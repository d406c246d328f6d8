package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is the cell's ImageView, and getRoot returns it as is.
 */
public final class ToolboxProductRecommendationCellNewBinding implements ViewBinding {
    public final ImageView rootView;

    public ToolboxProductRecommendationCellNewBinding(ImageView rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
