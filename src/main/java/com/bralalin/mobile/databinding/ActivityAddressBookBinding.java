/*
 * Gives typed access to the views of the activity_address_book layout so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each required child by id and passes them, with the root cast to FrameLayout, to the
 * constructor. bind can also be called alone on a tree that was inflated elsewhere, and getRoot
 * returns the root bind received.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of the address book: the list of addresses, the text shown when there is none, and the button that adds one.
 */
public final class ActivityAddressBookBinding implements ViewBinding {
    /**
     * Cast from View in bind, so a layout whose root is not a FrameLayout fails there with
     * ClassCastException.
     */
    public final FrameLayout rootView;
    public final TextView noAddresses;
    public final RecyclerView addressesLv;
    public final FloatingActionButton addressFab;

    public ActivityAddressBookBinding(FrameLayout rootView, TextView noAddresses, RecyclerView addressesLv, FloatingActionButton addressFab) {
        this.rootView = rootView;
        this.noAddresses = noAddresses;
        this.addressesLv = addressesLv;
        this.addressFab = addressFab;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityAddressBookBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static ActivityAddressBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout's own root, which bind
        // needs. Attaching is done by addView below, and parent still supplies layout params when
        // non-null.
        View root = inflater.inflate(R.layout.activity_address_book, parent, false);
        // When attachToParent is true, parent must not be null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddressBookBinding bind(View rootView) {
        // Each lookup result must sit in the constructor slot of its field, so reordering these
        // arguments would bind views to the wrong fields.
        return new ActivityAddressBookBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.no_addresses),
                RequiredViews.find(rootView, R.id.addresses_lv),
                RequiredViews.find(rootView, R.id.address_fab));
    }
}
