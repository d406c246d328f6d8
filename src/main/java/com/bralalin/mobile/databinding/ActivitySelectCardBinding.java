/*
 * Gives typed access to the activity_select_card layout. inflate builds the tree and hands its
 * root to bind. bind finds the warning, the save button and the card list with
 * ViewBindings.findChildViewById, failing on the first one missing. It then passes them, with the
 * root cast to LinearLayout, to the constructor.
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
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of the purchaser's card picker: the cards, the warning shown when there are none and the save button.
 */
public final class ActivitySelectCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView noPaymentWarning;
    public final Button saveCardsButton;
    public final RecyclerView cardsRecyclerView;

    /**
     * Only stores references, so bind is the path that ensures every field is non-null.
     */
    public ActivitySelectCardBinding(LinearLayout rootView, TextView noPaymentWarning, Button saveCardsButton, RecyclerView cardsRecyclerView) {
        this.rootView = rootView;
        this.noPaymentWarning = noPaymentWarning;
        this.saveCardsButton = saveCardsButton;
        this.cardsRecyclerView = cardsRecyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with a null parent, so the root gets no layout params from a container.
     */
    public static ActivitySelectCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag is false so that the layout's own root is returned for bind.
        View root = inflater.inflate(R.layout.activity_select_card, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectCardBinding bind(View rootView) {
        // One id variable is reused so that each failure message names the view that was missing.
        int id;
        id = R.id.noPaymentWarning;
        // findChildViewById searches the root's descendants and returns null when none has the id;
        // a view of another class fails the cast at this assignment.
        TextView noPaymentWarning = ViewBindings.findChildViewById(rootView, id);
        if (noPaymentWarning == null) {
            // getResourceName renders the id as package:type/entry, so the message ends in
            // id/noPaymentWarning and the later lookups are skipped.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.saveCardsButton;
        Button saveCardsButton = ViewBindings.findChildViewById(rootView, id);
        if (saveCardsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cardsRecyclerView;
        RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (cardsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is only cast, never searched, so a root that is not a LinearLayout throws
        // ClassCastException after all three lookups pass.
        return new ActivitySelectCardBinding((LinearLayout) rootView, noPaymentWarning, saveCardsButton, cardsRecyclerView);
    }
}
