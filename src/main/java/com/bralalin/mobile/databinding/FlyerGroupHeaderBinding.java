/*
 * View binding for a flyer group header whose layout is a single TextView, so the root view and
 * headerText are the same object.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FlyerGroupHeaderBinding implements ViewBinding {

    public final TextView headerText;

    public FlyerGroupHeaderBinding(TextView textView) {
        this.headerText = textView;
    }

    public static FlyerGroupHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the view layout params from parent and
        // still returns the TextView; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.flyer_group_header, parent, false);
        if (attachToParent) parent.addView(root);
        return new FlyerGroupHeaderBinding((TextView) root);
    }

    @Override
    public final View getRoot() {
        return this.headerText;
    }
}
