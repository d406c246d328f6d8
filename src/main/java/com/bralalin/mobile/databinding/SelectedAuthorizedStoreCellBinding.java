/*
 * Binds the chosen-store cell layout to three TextViews under a LinearLayout root. Both inflate
 * overloads end in bind. bind does its lookups inline with ViewBindings.findChildViewById instead
 * of RequiredViews.find, with the same result: each missing id throws a NullPointerException that
 * carries its resource name.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of a chosen store's row: its name, street and city line.
 */
public final class SelectedAuthorizedStoreCellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView storeName;
    public final TextView storeAddress;
    public final TextView storeCityStateZip;

    public SelectedAuthorizedStoreCellBinding(LinearLayout rootView, TextView storeName, TextView storeAddress, TextView storeCityStateZip) {
        this.rootView = rootView;
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storeCityStateZip = storeCityStateZip;
    }

    /**
     * Declared to return View, not LinearLayout, so a caller that needs the LinearLayout type must
     * read rootView directly or cast.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static SelectedAuthorizedStoreCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectedAuthorizedStoreCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends only layout parameters here; the view joins it only through the
        // explicit addView.
        View root = inflater.inflate(R.layout.selected_authorized_store_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectedAuthorizedStoreCellBinding bind(View rootView) {
        // One id variable is reused, so each failure message names the id of the lookup in
        // progress.
        int id;
        id = R.id.storeName;
        // findChildViewById returns null when the id is absent. The check below turns that into an
        // exception before a binding with a null field could be built.
        TextView storeName = ViewBindings.findChildViewById(rootView, id);
        if (storeName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.storeAddress;
        TextView storeAddress = ViewBindings.findChildViewById(rootView, id);
        if (storeAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The last lookup; reaching the constructor means all three views were found.
        id = R.id.storeCityStateZip;
        TextView storeCityStateZip = ViewBindings.findChildViewById(rootView, id);
        if (storeCityStateZip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast only after all three lookups, so a missing child is reported before a
        // root of the wrong class is.
        return new SelectedAuthorizedStoreCellBinding((LinearLayout) rootView, storeName, storeAddress, storeCityStateZip);
    }
}
