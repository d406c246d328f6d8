/*
 * Creates or wraps the view binding for the options layout. Both inflate overloads inflate
 * R.layout.toolbox_recommendation_options and pass the root to bind, which casts it and finds the
 * options list by id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the calculator chooser: the list of the product's calculators. getRoot returns the LinearLayout.
 */
public final class ToolboxRecommendationOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ListView optionsList;

    public ToolboxRecommendationOptionsBinding(LinearLayout rootView, ListView optionsList) {
        this.rootView = rootView;
        this.optionsList = optionsList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolboxRecommendationOptionsBinding inflate(LayoutInflater inflater) {
        // With no parent the view is inflated detached and is never attached.
        return inflate(inflater, null, false);
    }

    public static ToolboxRecommendationOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, but the root is attached with addView only when
        // asked, and attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.toolbox_recommendation_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolboxRecommendationOptionsBinding bind(View rootView) {
        // RequiredViews.find looks up options_list under the root, and the root must be a
        // LinearLayout or the cast fails.
        return new ToolboxRecommendationOptionsBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.options_list));
    }
}
