/*
 * View binding for a cell whose whole layout is a single ImageView. inflate creates the layout and
 * hands it to bind, which wraps it.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class ToolboxProductRecommendationCellNewBinding implements ViewBinding {
    public final ImageView rootView;
    public final ImageView image;

    public ToolboxProductRecommendationCellNewBinding(ImageView rootView, ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ToolboxProductRecommendationCellNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout parameters. The
        // view is added only when attachToParent is true, and that case requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.toolbox_product_recommendation_cell_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The cell is its image: the root view is the image. */
    public static ToolboxProductRecommendationCellNewBinding bind(View rootView) {
        return new ToolboxProductRecommendationCellNewBinding((ImageView) rootView, (ImageView) rootView);
    }
}
