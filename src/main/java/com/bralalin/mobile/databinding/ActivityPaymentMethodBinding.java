/*
 * Gives typed access to the activity_payment_method layout. inflate builds the tree and hands its
 * root to bind. bind finds each of the three views with ViewBindings.findChildViewById, checks
 * each for null in turn, and then passes them, with the root cast to FrameLayout, to the
 * constructor. bind can also be used on a tree inflated elsewhere.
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
 * View binding of the wallet's card list: the cards, the warning shown when there are none and the add button.
 */
public final class ActivityPaymentMethodBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView creditCardLv;
    public final TextView noPaymentWarning;
    /**
     * The add button, bound from the view with id addressFab.
     */
    public final FloatingActionButton addressFab;

    public ActivityPaymentMethodBinding(FrameLayout rootView, RecyclerView creditCardLv, TextView noPaymentWarning, FloatingActionButton addressFab) {
        this.rootView = rootView;
        this.creditCardLv = creditCardLv;
        this.noPaymentWarning = noPaymentWarning;
        this.addressFab = addressFab;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with a null parent, so the root gets no layout params from a container.
     */
    public static ActivityPaymentMethodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag is false so that the layout's root, not parent, is returned for bind.
        View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPaymentMethodBinding bind(View rootView) {
        // One id variable is reused for every lookup, so the message always names the view whose
        // lookup failed.
        int id;
        id = R.id.creditCardLv;
        // findChildViewById searches the root's descendants and returns null when none has the id;
        // a view of another class fails the cast at this assignment.
        RecyclerView creditCardLv = ViewBindings.findChildViewById(rootView, id);
        if (creditCardLv == null) {
            // getResourceName renders the id as package:type/entry, so the message ends in
            // id/creditCardLv; later lookups are skipped.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.noPaymentWarning;
        TextView noPaymentWarning = ViewBindings.findChildViewById(rootView, id);
        if (noPaymentWarning == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.addressFab;
        FloatingActionButton addressFab = ViewBindings.findChildViewById(rootView, id);
        if (addressFab == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is only cast, never searched, so a root that is not a FrameLayout throws
        // ClassCastException after the lookups pass.
        return new ActivityPaymentMethodBinding((FrameLayout) rootView, creditCardLv, noPaymentWarning, addressFab);
    }
}
