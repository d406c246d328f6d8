package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for one feature flag row. getRoot returns the RelativeLayout, and flagSpinner is
 * exposed for the caller.
 */
public final class FeatureFlagCellBinding implements ViewBinding {

    public final Spinner flagSpinner;

    public final RelativeLayout rootLayout;

    public FeatureFlagCellBinding(RelativeLayout rootLayout, Spinner flagSpinner, TextView textView) {
        this.rootLayout = rootLayout;
        this.flagSpinner = flagSpinner;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
