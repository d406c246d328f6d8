/*
 * Keeps direct references to the views of the store_availability layout so that callers avoid
 * repeated lookups. Both inflate overloads lead into bind, which finds each child by id and passes
 * the children to the constructor. getRoot then hands back the LinearLayout that all of them hang
 * from.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the store availability page: the near-me switch, the address search, the no-stock message, the all-stores button and the store list.
 */
public final class StoreAvailabilityBinding implements ViewBinding {
    /**
     * The layout's outermost view. bind casts the given view to LinearLayout, so a root of any
     * other type fails there with ClassCastException.
     */
    public final LinearLayout rootView;
    public final SwitchMaterial nearbyToggle;
    public final TextInputLayout addressText;
    public final Button searchButton;
    public final TextView storeAvailabilityStatus;
    public final Button allStoreListButton;
    public final RecyclerView storeAvailabilityList;

    public StoreAvailabilityBinding(LinearLayout rootView, SwitchMaterial nearbyToggle, TextInputLayout addressText, Button searchButton, TextView storeAvailabilityStatus, Button allStoreListButton, RecyclerView storeAvailabilityList) {
        this.rootView = rootView;
        this.nearbyToggle = nearbyToggle;
        this.addressText = addressText;
        this.searchButton = searchButton;
        this.storeAvailabilityStatus = storeAvailabilityStatus;
        this.allStoreListButton = allStoreListButton;
        this.storeAvailabilityList = storeAvailabilityList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StoreAvailabilityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StoreAvailabilityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the inflater can build matching layout params.
        // Attaching is done by hand below because inflate returns the parent when it attaches, and
        // bind needs the new view itself. Passing true for attachToParent with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.store_availability, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StoreAvailabilityBinding bind(View rootView) {
        // Java evaluates arguments left to right, so the views are looked up in constructor order,
        // starting with nearby_toggle and ending with store_availability_list.
        return new StoreAvailabilityBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.nearby_toggle),
                RequiredViews.find(rootView, R.id.address_text),
                RequiredViews.find(rootView, R.id.search_button),
                RequiredViews.find(rootView, R.id.store_availability_status),
                RequiredViews.find(rootView, R.id.all_store_list_button),
                RequiredViews.find(rootView, R.id.store_availability_list));
    }
}
