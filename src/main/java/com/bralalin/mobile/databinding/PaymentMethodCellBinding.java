/*
 * Binds the payment_method_cell layout and checks each of its seven children itself instead of
 * delegating the lookups. inflate builds the LinearLayout root and calls bind. bind finds each
 * child with ViewBindings.findChildViewById, stops at the first absent one with a
 * NullPointerException that names its id, and only then constructs the binding. A binding built
 * through bind therefore never holds a null child.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of a wallet card's row: its mark and label, number, state line, expiry and the button that completes it.
 */
public final class PaymentMethodCellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView leftImageLabel;
    public final TextView cardDetails;
    public final TextView subTextDetails;
    public final LinearLayout expiredContainer;
    public final TextView sequenceNumberLabel;
    public final Button addPaymentButton;

    /**
     * The constructor is public and does no checks, so only bind guarantees non-null children.
     */
    public PaymentMethodCellBinding(LinearLayout rootView, ImageView icon, TextView leftImageLabel, TextView cardDetails, TextView subTextDetails, LinearLayout expiredContainer, TextView sequenceNumberLabel, Button addPaymentButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.leftImageLabel = leftImageLabel;
        this.cardDetails = cardDetails;
        this.subTextDetails = subTextDetails;
        this.expiredContainer = expiredContainer;
        this.sequenceNumberLabel = sequenceNumberLabel;
        this.addPaymentButton = addPaymentButton;
    }

    /**
     * getRoot is declared to return View rather than LinearLayout, so a caller that needs the
     * LinearLayout type reads the rootView field instead.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static PaymentMethodCellBinding inflate(LayoutInflater inflater) {
        // A null parent with false means the root gets no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static PaymentMethodCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.payment_method_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentMethodCellBinding bind(View rootView) {
        // id is reused for every lookup so that, when a check fails, the message names the id that
        // was just searched for.
        int id;
        id = R.id.icon;
        // findChildViewById searches only the root's children and their descendants, never the
        // root itself. A view of another class with this id fails with ClassCastException at the
        // assignment.
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            // getResourceName turns the int id into its package:type/entry name for the message.
            // The first absent view ends bind, so later views are never checked.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.leftImageLabel;
        TextView leftImageLabel = ViewBindings.findChildViewById(rootView, id);
        if (leftImageLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cardDetails;
        TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
        if (cardDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.subTextDetails;
        TextView subTextDetails = ViewBindings.findChildViewById(rootView, id);
        if (subTextDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.expiredContainer;
        LinearLayout expiredContainer = ViewBindings.findChildViewById(rootView, id);
        if (expiredContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sequenceNumberLabel;
        TextView sequenceNumberLabel = ViewBindings.findChildViewById(rootView, id);
        if (sequenceNumberLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.addPaymentButton;
        Button addPaymentButton = ViewBindings.findChildViewById(rootView, id);
        if (addPaymentButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
        // layout's root is not a LinearLayout.
        return new PaymentMethodCellBinding((LinearLayout) rootView, icon, leftImageLabel, cardDetails, subTextDetails, expiredContainer, sequenceNumberLabel, addPaymentButton);
    }
}
