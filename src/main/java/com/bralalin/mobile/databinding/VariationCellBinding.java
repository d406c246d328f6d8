/*
 * Creates or wraps the view binding for a variation cell. inflate inflates R.layout.variation_cell
 * and hands the root to bind, which casts it to LinearLayout and finds the image and both
 * TextViews by id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding for a variation cell, exposing the root LinearLayout, its image, the variation's title and
 * the selected value.
 */
public final class VariationCellBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView productDetailsVariationIv;
    public final TextView selectVariation;
    public final TextView productDetailsVariationTv;

    public VariationCellBinding(LinearLayout rootView, ImageView productDetailsVariationIv,
            TextView selectVariation, TextView productDetailsVariationTv) {
        this.rootView = rootView;
        this.productDetailsVariationIv = productDetailsVariationIv;
        this.selectVariation = selectVariation;
        this.productDetailsVariationTv = productDetailsVariationTv;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static VariationCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. The view joins it through addView when
        // attachToParent is true, and that case requires a non-null parent.
        View root = inflater.inflate(R.layout.variation_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VariationCellBinding bind(View rootView) {
        // Each child is located by id through RequiredViews.find in the constructor's order: the
        // image, the select_variation text, then the product_details_variation_tv text.
        return new VariationCellBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.product_details_variation_iv),
                RequiredViews.find(rootView, R.id.select_variation),
                RequiredViews.find(rootView, R.id.product_details_variation_tv));
    }
}
