/*
 * Abstract data binding for a saved pickup-vehicle row. It exposes the remove button and the bound
 * PickUpVehicle, and leaves setVehicle to the concrete subclass. Its three static helpers all use
 * DataBindingUtil with the saved_vehicle_cell layout: inflate into an optional parent, inflate
 * with no parent, or bind a view that is already inflated.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.PickUpVehicle;

public abstract class SavedVehicleCellBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final ImageButton removeButton;
    /**
     * Set by the subclass's setVehicle and null until then.
     */
    public PickUpVehicle vehicle;

    static {
        DEFAULT_FLAGS = 0;
    }

    public SavedVehicleCellBinding(DataBindingComponent component, View view, ImageButton remove) {
        super(view, component, 0);
        this.removeButton = remove;
    }

    public abstract void setVehicle(PickUpVehicle vehicle);

    public static SavedVehicleCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.saved_vehicle_cell, root, attachToRoot);
    }

    public static SavedVehicleCellBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a container and is not
        // attached.
        return DataBindingUtil.inflate(inflater, R.layout.saved_vehicle_cell, null, false);
    }

    public static SavedVehicleCellBinding bind(View view) {
        // view must come from the saved_vehicle_cell layout.
        return DataBindingUtil.bind(view, R.layout.saved_vehicle_cell);
    }
}
