package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The layout is a single TextView, so headerText is also the root.
 */
public final class FlyerGroupHeaderBinding implements ViewBinding {

    public final TextView headerText;

    public FlyerGroupHeaderBinding(TextView textView) {
        this.headerText = textView;
    }

    @Override
    public final View getRoot() {
        return this.headerText;
    }
}
