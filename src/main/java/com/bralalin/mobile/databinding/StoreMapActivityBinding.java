/*
 * Inflates store_map_activity and keeps its four child views. inflate is the only way in: it
 * inflates without a parent, casts the result to RelativeLayout, and the private constructor finds
 * the children with findViewById.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.bralalin.mobile.R;

/**
 * View binding of store_map_activity: the floor buttons, the default floor's label and the pager
 * of floor plans.
 */
public final class StoreMapActivityBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final MaterialButtonToggleGroup floorToggleGroup;

    public final TextView defaultFloorLabel;

    public final FrameLayout mapLayout;

    public final ViewPager2 viewPager;

    private StoreMapActivityBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        // Each lookup yields null if its id is absent from the inflated tree, and the constructor
        // stores that null without a check.
        this.floorToggleGroup = rootView.findViewById(R.id.floorToggleGroup);
        this.defaultFloorLabel = rootView.findViewById(R.id.defaultFloorLabel);
        this.mapLayout = rootView.findViewById(R.id.mapLayout);
        this.viewPager = rootView.findViewById(R.id.viewPager);
    }

    public static StoreMapActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is not attached
        // anywhere. The cast throws ClassCastException if the layout's root is not a
        // RelativeLayout.
        return new StoreMapActivityBinding((RelativeLayout) inflater.inflate(R.layout.store_map_activity, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
