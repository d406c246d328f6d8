/*
 * Wraps the LinearLayout root of the calculated-choice cell layout behind the ViewBinding
 * interface, with no data binding.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class ConfiguratorCalculatedChoiceCellBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public ConfiguratorCalculatedChoiceCellBinding(
            LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ConfiguratorCalculatedChoiceCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply the layout params, and the
        // view is then added by hand when asked. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.configurator_calculated_choice_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a LinearLayout; any other root throws
        // ClassCastException.
        return new ConfiguratorCalculatedChoiceCellBinding((LinearLayout) root);
    }
}
