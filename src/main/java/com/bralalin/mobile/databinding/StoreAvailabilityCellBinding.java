/*
 * Gives one store row direct handles on its six child views. inflate builds the row from
 * store_availability_cell and passes it to bind, which finds each child by id and stores it
 * through the constructor. There is no parentless inflate overload, so callers always name a
 * parent argument, even if it is null.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of one store row of the availability list: the store's name, address, phone and distance,
 * and the item's stock there.
 */
public final class StoreAvailabilityCellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView storeName;
    public final TextView streetAddress;
    public final TextView cityStateZip;
    public final Button phoneButton;
    public final TextView distanceText;
    public final TextView inStockText;

    public StoreAvailabilityCellBinding(LinearLayout rootView, TextView storeName, TextView streetAddress,
            TextView cityStateZip, Button phoneButton, TextView distanceText, TextView inStockText) {
        this.rootView = rootView;
        this.storeName = storeName;
        this.streetAddress = streetAddress;
        this.cityStateZip = cityStateZip;
        this.phoneButton = phoneButton;
        this.distanceText = distanceText;
        this.inStockText = inStockText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StoreAvailabilityCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the row itself rather than the parent,
        // which bind needs for its LinearLayout cast. The row is added afterwards only on request,
        // and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.store_availability_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StoreAvailabilityCellBinding bind(View rootView) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout. The six
        // lookups run in constructor order, from store_name to in_stock_text.
        return new StoreAvailabilityCellBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.store_name),
                RequiredViews.find(rootView, R.id.street_address), RequiredViews.find(rootView, R.id.city_state_zip),
                RequiredViews.find(rootView, R.id.phone_button), RequiredViews.find(rootView, R.id.distance_text),
                RequiredViews.find(rootView, R.id.in_stock_text));
    }
}
