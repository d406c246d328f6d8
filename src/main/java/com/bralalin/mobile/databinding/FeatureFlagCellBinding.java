/*
 * View binding for a feature-flag row. inflate() builds the feature_flag_cell layout without a
 * parent, looks up the spinner and the name view by id through RequiredViews.find, and wraps them
 * together with the root RelativeLayout. getRoot() returns that layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class FeatureFlagCellBinding implements ViewBinding {

    public final Spinner flagSpinner;

    public final RelativeLayout rootLayout;
    public final TextView flagName;

    public FeatureFlagCellBinding(RelativeLayout rootLayout, Spinner flagSpinner, TextView textView) {
        this.rootLayout = rootLayout;
        this.flagSpinner = flagSpinner;
        this.flagName = textView;
    }

    public static FeatureFlagCellBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root's XML layout params are dropped
        // because there is no parent to create them.
        View root = inflater.inflate(R.layout.feature_flag_cell, null, false);
        return new FeatureFlagCellBinding((RelativeLayout) root, RequiredViews.find(root, R.id.flag_spinner), RequiredViews.find(root, R.id.flag_name));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
