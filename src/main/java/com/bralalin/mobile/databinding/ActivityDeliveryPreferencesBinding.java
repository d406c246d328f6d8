/*
 * Gives typed access to the activity_delivery_preferences layout. inflate builds the tree
 * detached, optionally attaches it, and hands the root to bind. bind looks up the row, label and
 * switch with RequiredViews.find and passes them, with the root cast to LinearLayout, to the
 * constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of the delivery preferences: the row, label and switch that use the selected store for deliveries.
 */
public final class ActivityDeliveryPreferencesBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The row container is bound as its own field, apart from the label and the switch.
     */
    public final LinearLayout useSelectedStoreRow;
    public final TextView useSelectedStoreLabel;
    /**
     * A SwitchMaterial, whose checked state is read and set through isChecked and setChecked.
     */
    public final SwitchMaterial useSelectedStoreSwitch;

    public ActivityDeliveryPreferencesBinding(LinearLayout rootView, LinearLayout useSelectedStoreRow, TextView useSelectedStoreLabel, SwitchMaterial useSelectedStoreSwitch) {
        this.rootView = rootView;
        this.useSelectedStoreRow = useSelectedStoreRow;
        this.useSelectedStoreLabel = useSelectedStoreLabel;
        this.useSelectedStoreSwitch = useSelectedStoreSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDeliveryPreferencesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDeliveryPreferencesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the layout's own root comes back; attaching happens
        // next.
        View root = inflater.inflate(R.layout.activity_delivery_preferences, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDeliveryPreferencesBinding bind(View rootView) {
        // Arguments are evaluated left to right, so the lookups run row, label, switch, and the
        // first one missing stops the rest.
        return new ActivityDeliveryPreferencesBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.use_selected_store_row),
                RequiredViews.find(rootView, R.id.use_selected_store_label),
                RequiredViews.find(rootView, R.id.use_selected_store_switch));
    }
}
