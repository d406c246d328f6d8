package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

/**
 * The cell is a single button, which serves as the binding root.
 */
public final class VehicleTypeCellBinding implements ViewBinding {
    public final Button rootView;

    public VehicleTypeCellBinding(Button rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
