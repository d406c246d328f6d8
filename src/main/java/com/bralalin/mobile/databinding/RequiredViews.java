package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The lookup of the view bindings of the product screens: a view the layout must hold, or the error that
 * names its missing id.
 */
final class RequiredViews {
    private RequiredViews() {
    }

    static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
