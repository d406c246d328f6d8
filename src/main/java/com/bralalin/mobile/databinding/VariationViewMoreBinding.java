package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

/**
 * The cell is a single button, which is itself the binding root.
 */
public final class VariationViewMoreBinding implements ViewBinding {
    public final Button rootView;

    public VariationViewMoreBinding(Button rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
