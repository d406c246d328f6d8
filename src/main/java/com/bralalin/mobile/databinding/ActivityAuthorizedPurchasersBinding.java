/*
 * Gives typed access to the views of the activity_authorized_purchasers layout. inflate builds the
 * tree and hands its root to bind. bind looks each required child up with
 * ViewBindings.findChildViewById and stops at the first one missing. It then passes all four, with
 * the root cast to FrameLayout, to the constructor. Callers that inflate the layout themselves can
 * call bind directly.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of the authorized purchasers screen: their list, the note shown when there are none, the hint to name the business first and the add button.
 */
public final class ActivityAuthorizedPurchasersBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView purchasersRv;
    public final LinearLayout llNoUsersInfo;
    public final TextView tvUpdateBusinessNameHint;
    public final FloatingActionButton fabAddUser;

    /**
     * Only stores references and checks nothing, so bind is the path that ensures every field is
     * non-null.
     */
    public ActivityAuthorizedPurchasersBinding(FrameLayout rootView, RecyclerView purchasersRv, LinearLayout llNoUsersInfo, TextView tvUpdateBusinessNameHint, FloatingActionButton fabAddUser) {
        this.rootView = rootView;
        this.purchasersRv = purchasersRv;
        this.llNoUsersInfo = llNoUsersInfo;
        this.tvUpdateBusinessNameHint = tvUpdateBusinessNameHint;
        this.fabAddUser = fabAddUser;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAuthorizedPurchasersBinding inflate(LayoutInflater inflater) {
        // Inflates detached with a null parent, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static ActivityAuthorizedPurchasersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag is passed as false so that inflate returns the layout's root rather than
        // parent; attaching happens on the next lines.
        View root = inflater.inflate(R.layout.activity_authorized_purchasers, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAuthorizedPurchasersBinding bind(View rootView) {
        // One id variable is reused for every lookup, so each failure message names the view that
        // was actually missing.
        int id;
        id = R.id.purchasersRv;
        // findChildViewById searches the root's descendants and returns null when none has the id.
        // The result is cast to the declared type at assignment, so a view of another class throws
        // ClassCastException here.
        RecyclerView purchasersRv = ViewBindings.findChildViewById(rootView, id);
        if (purchasersRv == null) {
            // getResourceName renders the id as package:type/entry, so the message ends in
            // id/purchasersRv. The views after this one are not looked up once it throws.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llNoUsersInfo;
        LinearLayout llNoUsersInfo = ViewBindings.findChildViewById(rootView, id);
        if (llNoUsersInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvUpdateBusinessNameHint;
        TextView tvUpdateBusinessNameHint = ViewBindings.findChildViewById(rootView, id);
        if (tvUpdateBusinessNameHint == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.fabAddUser;
        FloatingActionButton fabAddUser = ViewBindings.findChildViewById(rootView, id);
        if (fabAddUser == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is only cast, never searched, so a root that is not a FrameLayout throws
        // ClassCastException here, after all four lookups have passed.
        return new ActivityAuthorizedPurchasersBinding((FrameLayout) rootView, purchasersRv, llNoUsersInfo, tvUpdateBusinessNameHint, fabAddUser);
    }
}
