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
    private final View rootView;

    /** Holiday hour notices. */
    public final TextView b;

    /** Departments. */
    public final RecyclerView c;

    /** The departments' title. */
    public final TextView d;

    /** Directions. */
    public final Button e;

    /** The in-store map. */
    public final Button f;

    /** Hours. */
    public final RecyclerView g;

    /** Make my store. */
    public final Button h;

    /** Address. */
    public final TextView i;

    /** Features. */
    public final RecyclerView j;

    /** Name. */
    public final TextView k;

    /** Phone. */
    public final TextView l;

    /** The first floor plan. */
    public final ImageView m;

    private StoreDetailsBinding(View rootView) {
        this.rootView = rootView;
        b = rootView.findViewById(R.id.additional_info_line1);
        c = rootView.findViewById(R.id.store_departments);
        d = rootView.findViewById(R.id.departments_title);
        e = rootView.findViewById(R.id.get_directions);
        f = rootView.findViewById(R.id.show_on_map);
        g = rootView.findViewById(R.id.store_hours);
        h = rootView.findViewById(R.id.make_my_store);
        i = rootView.findViewById(R.id.store_address_line);
        j = rootView.findViewById(R.id.store_features);
        k = rootView.findViewById(R.id.store_name);
        l = rootView.findViewById(R.id.store_phone_number);
        m = rootView.findViewById(R.id.store_floor_plan);
    }

    public static StoreDetailsBinding bind(View view) {
        return new StoreDetailsBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
