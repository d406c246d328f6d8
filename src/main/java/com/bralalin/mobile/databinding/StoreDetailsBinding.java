/*
 * Collects the store_details views in one object built from an already inflated view, since the
 * class offers bind but no inflate. The private constructor does every lookup with plain
 * findViewById. getRoot returns the same view that bind was given.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of store_details: the store's name, address, phone, buttons, hours, features,
 * departments and floor plan.
 */
public final class StoreDetailsBinding implements ViewBinding {
    /**
     * Private, unlike every other field, so callers reach the root only through getRoot.
     */
    private final View rootView;

    /** Holiday hour notices. */
    public final TextView additionalInfoLine1;

    /** Departments. */
    public final RecyclerView storeDepartments;

    /** The departments' title. */
    public final TextView departmentsTitle;

    /** Directions. */
    public final Button getDirections;

    /** The in-store map. */
    public final Button showOnMap;

    /** Hours. */
    public final RecyclerView storeHours;

    /** Make my store. */
    public final Button makeMyStore;

    /** Address. */
    public final TextView storeAddressLine;

    /** Features. */
    public final RecyclerView storeFeatures;

    /** Name. */
    public final TextView storeName;

    /** Phone. */
    public final TextView storePhoneNumber;

    /** The first floor plan. */
    public final ImageView storeFloorPlan;

    /**
     * findViewById searches the given view and all its descendants and yields null for an id that
     * is not present. Any of these fields can therefore be null if the layout lacks that id.
     * Nothing here checks, so a caller first meets the null when it uses the field.
     */
    private StoreDetailsBinding(View rootView) {
        this.rootView = rootView;
        additionalInfoLine1 = rootView.findViewById(R.id.additional_info_line1);
        storeDepartments = rootView.findViewById(R.id.store_departments);
        departmentsTitle = rootView.findViewById(R.id.departments_title);
        getDirections = rootView.findViewById(R.id.get_directions);
        showOnMap = rootView.findViewById(R.id.show_on_map);
        storeHours = rootView.findViewById(R.id.store_hours);
        makeMyStore = rootView.findViewById(R.id.make_my_store);
        storeAddressLine = rootView.findViewById(R.id.store_address_line);
        storeFeatures = rootView.findViewById(R.id.store_features);
        storeName = rootView.findViewById(R.id.store_name);
        storePhoneNumber = rootView.findViewById(R.id.store_phone_number);
        storeFloorPlan = rootView.findViewById(R.id.store_floor_plan);
    }

    public static StoreDetailsBinding bind(View view) {
        // The view is not cast, so a root of any View type is accepted and returned unchanged by
        // getRoot.
        return new StoreDetailsBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
