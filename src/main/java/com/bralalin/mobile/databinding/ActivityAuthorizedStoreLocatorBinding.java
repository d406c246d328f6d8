/*
 * Gives typed access to the activity_authorized_store_locator layout, whose locator entry is a
 * nested layout with its own binding. bind finds the included view, wraps it with
 * StoreLocatorStartBinding.bind, and then finds the save button. The constructor stores the nested
 * binding rather than the raw view. Both inflate overloads inflate detached and defer to bind.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of the purchaser's store search: the store locator's search and list, and the save button.
 */
public final class ActivityAuthorizedStoreLocatorBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The nested layout's views are reached through this binding's own fields, not through this
     * class.
     */
    public final StoreLocatorStartBinding locator;
    public final Button saveButton;

    public ActivityAuthorizedStoreLocatorBinding(LinearLayout rootView, StoreLocatorStartBinding locator, Button saveButton) {
        this.rootView = rootView;
        this.locator = locator;
        this.saveButton = saveButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAuthorizedStoreLocatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAuthorizedStoreLocatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's root for bind; the addView below attaches it and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_authorized_store_locator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAuthorizedStoreLocatorBinding bind(View rootView) {
        int id = R.id.locator;
        // The included layout is fetched as a plain View; only the nested binding gives its
        // children types.
        View locator = ViewBindings.findChildViewById(rootView, id);
        if (locator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The nested bind runs before the save button is looked up, so a fault inside the locator
        // layout is reported first.
        StoreLocatorStartBinding locatorBinding = StoreLocatorStartBinding.bind(locator);
        id = R.id.saveButton;
        // A missing button throws NullPointerException whose message ends in id/saveButton.
        Button saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ActivityAuthorizedStoreLocatorBinding((LinearLayout) rootView, locatorBinding, saveButton);
    }
}
