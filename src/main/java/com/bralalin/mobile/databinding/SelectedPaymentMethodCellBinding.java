/*
 * Binds the payment method cell to an ImageView and a CheckedTextView under a LinearLayout root.
 * Both inflate overloads end in bind. bind looks each child up inline with
 * ViewBindings.findChildViewById and throws a NullPointerException carrying the missing id's
 * resource name.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of a card row that can be checked for a purchaser: the card's mark and its checkable text.
 */
public final class SelectedPaymentMethodCellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView cardImage;
    /**
     * A CheckedTextView keeps its own checked state; setChecked on it toggles the check mark
     * without a separate CheckBox.
     */
    public final CheckedTextView cardText;

    public SelectedPaymentMethodCellBinding(LinearLayout rootView, ImageView cardImage, CheckedTextView cardText) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.cardText = cardText;
    }

    /**
     * Returns View rather than LinearLayout, so the narrower type is available only through
     * rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static SelectedPaymentMethodCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectedPaymentMethodCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; the view is added to it below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.selected_payment_method_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectedPaymentMethodCellBinding bind(View rootView) {
        // id is reassigned before each lookup, so the error below names the view that was just
        // sought.
        int id;
        id = R.id.cardImage;
        ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
        if (cardImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cardText;
        CheckedTextView cardText = ViewBindings.findChildViewById(rootView, id);
        if (cardText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast only after both lookups succeed, so a missing child is reported ahead
        // of a root of the wrong class.
        return new SelectedPaymentMethodCellBinding((LinearLayout) rootView, cardImage, cardText);
    }
}
