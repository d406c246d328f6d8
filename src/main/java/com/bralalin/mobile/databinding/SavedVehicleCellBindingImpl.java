/*
 * Shows a PickUpVehicle's display string in the single TextView of the saved-vehicle row.
 * mapBindings fills a three-slot array: slot 0 is the root layout, slot 1 the text view, and slot
 * 2, from the id map, the remove button. setVehicle and invalidateAll set bits 1 and 2 and request
 * a rebind. executeBindings takes the bits under the lock and writes the text, or null when no
 * vehicle is set.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import core.bralalin.orders.model.PickUpVehicle;

/**
 * Bit 1 is set by setVehicle and bit 2 by invalidateAll(). executeBindings() acts on either, since 3 = 1|2.
 */
public class SavedVehicleCellBindingImpl extends SavedVehicleCellBinding {
    public static final SparseIntArray idViewMap;
    /**
     * Starts at -1, but the constructor's invalidateAll assigns 2 before any pass runs.
     */
    public long dirtyFlags = -1L;
    public final TextView displayView;

    static {
        idViewMap = new SparseIntArray();
        idViewMap.put(R.id.cart_line_remove_promotion, 2);
    }

    public SavedVehicleCellBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 3, null, idViewMap));
    }

    private SavedVehicleCellBindingImpl(View root, Object[] views) {
        // Slot 2, found through the id map, is the remove button kept by the parent.
        super(null, root, (ImageButton) views[2]);
        ((LinearLayout) views[0]).setTag(null);
        this.displayView = (TextView) views[1];
        this.displayView.setTag(null);
        setRootTag(root);
        // Leaves bit 2 pending, so the first executeBindings() sets the text even before setVehicle is called.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2, dropping any pending bit 1. Mask 3 still redraws from the current
            // vehicle.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int variable, Object value) {
        switch (variable) {
            // 110 is the id setVehicle reports through notifyPropertyChanged. Other ids return
            // false.
            case 110:
                setVehicle((PickUpVehicle) value);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setVehicle(PickUpVehicle vehicle) {
        // Stored before bit 1 is set, so the pass requested below reads the new vehicle.
        this.vehicle = vehicle;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(110);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String displayString;
        long flags;
        synchronized (this) {
            // Copy and clear under the lock, so a setVehicle during the pass is kept for the next
            // one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PickUpVehicle vehicle = this.vehicle;
        if ((flags & 3) != 0) {
            // A null vehicle gives null, which is passed on to the text view.
            displayString = vehicle != null ? vehicle.getDisplayString() : null;
        } else {
            displayString = null;
        }
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.displayView, displayString);
        }
    }
}
