/*
 * View binding for a layout whose root is itself a single TextView, with no binding expressions
 * and no dirty tracking: inflate() builds it and getRoot() returns that same TextView.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CartPreviewTextCellBinding implements ViewBinding {
    public final TextView textView;

    public CartPreviewTextCellBinding(TextView textView) {
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.textView;
    }

    public static CartPreviewTextCellBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps the returned root as
        // the TextView itself. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(com.bralalin.mobile.R.layout.cart_preview_text_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast straight to TextView, so the cart_preview_text_cell root must be a
        // TextView, or this throws ClassCastException.
        return new CartPreviewTextCellBinding((android.widget.TextView) root);
    }
}
