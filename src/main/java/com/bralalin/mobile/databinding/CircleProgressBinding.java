/*
 * Wraps a layout whose root is itself a ProgressBar; bind() only casts the view, so any other view
 * type throws ClassCastException.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class CircleProgressBinding implements ViewBinding {
    public final ProgressBar rootView;

    public CircleProgressBinding(ProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CircleProgressBinding bind(View rootView) {
        return new CircleProgressBinding((ProgressBar) rootView);
    }
}
