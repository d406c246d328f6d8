/*
 * Binds one variation_overview_row. inflate parses the row under the given parent and attaches it
 * only when asked. bind looks up the title, the button and the select_variation list by id and
 * stores them together with the LinearLayout root.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of one row of the variations overview: the variation's title, its help button and the
 * list of its values to pick from.
 */
public final class VariationOverviewRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final Button button;
    /**
     * A RecyclerView inside the row, so every row carries its own nested list.
     */
    public final RecyclerView selectVariation;

    public VariationOverviewRowBinding(LinearLayout rootView, TextView title, Button button, RecyclerView selectVariation) {
        this.rootView = rootView;
        this.title = title;
        this.button = button;
        this.selectVariation = selectVariation;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VariationOverviewRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the row itself, which bind must receive
        // for its LinearLayout cast. With true, it would return the parent instead.
        View root = inflater.inflate(R.layout.variation_overview_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VariationOverviewRowBinding bind(View rootView) {
        // The lookups run in argument order: title, then button, then select_variation.
        return new VariationOverviewRowBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.title),
                RequiredViews.find(rootView, R.id.button), RequiredViews.find(rootView, R.id.select_variation));
    }
}
