/*
 * View binding for a cell whose root Button is also exposed as vehicleTypeButton, so the two
 * fields hold the same object.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class VehicleTypeCellBinding implements ViewBinding {
    public final Button rootView;
    public final Button vehicleTypeButton;

    public VehicleTypeCellBinding(Button rootView) {
        this.rootView = rootView;
        this.vehicleTypeButton = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** Binds a view inflated from vehicle_type_cell, whose root is the button. */
    public static VehicleTypeCellBinding bind(View rootView) {
        // Any other root type throws ClassCastException.
        return new VehicleTypeCellBinding((Button) rootView);
    }
}
