/*
 * View binding for a layout whose root is a single Button, which getViewMoreButton returns as the
 * view-more button. inflate inflates without attaching, adds the root to the parent itself when
 * asked, then wraps it through bind.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class VariationViewMoreBinding implements ViewBinding {
    public final Button rootView;

    public VariationViewMoreBinding(Button rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static VariationViewMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still gives the root the parent's layout params; when attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.variation_view_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The cell is its button, which the callers read as viewMoreButton. */
    public static VariationViewMoreBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a Button.
        return new VariationViewMoreBinding((Button) rootView);
    }

    public Button getViewMoreButton() {
        return rootView;
    }
}
