/*
 * Gives typed access to the activity_select_stores layout. inflate builds the tree and hands its
 * root to bind. bind finds the list, the empty-state text and the add button with
 * ViewBindings.findChildViewById, throwing on the first one missing. It then passes them, with the
 * root cast to FrameLayout, to the constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of the purchaser's store picker: the chosen stores, the note shown when there are none and the add button.
 */
public final class ActivitySelectStoresBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    /**
     * The add button, bound from the view with id addressFab.
     */
    public final FloatingActionButton addressFab;

    public ActivitySelectStoresBinding(FrameLayout rootView, RecyclerView recyclerView, TextView emptyView, FloatingActionButton addressFab) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.addressFab = addressFab;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with a null parent, so the root gets no layout params from a container.
     */
    public static ActivitySelectStoresBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectStoresBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag is false so that inflate returns the layout's root rather than parent;
        // attaching happens next.
        View root = inflater.inflate(R.layout.activity_select_stores, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectStoresBinding bind(View rootView) {
        // One id variable is reused for all three lookups, so each failure names the view that was
        // actually missing.
        int id;
        id = R.id.recyclerView;
        // findChildViewById searches the root's descendants and returns null when none has the id;
        // the result is cast to RecyclerView at this assignment.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            // The message ends in the entry name, such as id/recyclerView, and the views after
            // this one are not looked up.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.emptyView;
        TextView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.addressFab;
        FloatingActionButton addressFab = ViewBindings.findChildViewById(rootView, id);
        if (addressFab == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is only cast, never searched, so a root that is not a FrameLayout throws
        // ClassCastException here.
        return new ActivitySelectStoresBinding((FrameLayout) rootView, recyclerView, emptyView, addressFab);
    }
}
