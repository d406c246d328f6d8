/*
 * Binds a purchaser row's three text views so list code can fill them without searching the tree.
 * inflate produces the row and calls bind, which looks up each child in turn. If a child is
 * missing, bind throws a NullPointerException naming the first ID it cannot find, before any
 * binding object exists.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of an authorized purchaser's row: name, email and what the purchaser is authorized for.
 */
public final class AuthorizedPurchaserCellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvName;
    public final TextView tvEmail;
    public final TextView tvAuthorizedType;

    public AuthorizedPurchaserCellBinding(LinearLayout rootView, TextView tvName, TextView tvEmail, TextView tvAuthorizedType) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvEmail = tvEmail;
        this.tvAuthorizedType = tvAuthorizedType;
    }

    /**
     * Declared as View, unlike the LinearLayout field it returns, so callers that need the layout
     * type must cast.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static AuthorizedPurchaserCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AuthorizedPurchaserCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.authorized_purchaser_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthorizedPurchaserCellBinding bind(View rootView) {
        // One variable is reused for each lookup, so the error message below always reports the ID
        // that was just searched for.
        int id;
        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            // getResourceName turns the numeric ID into its readable package:type/name form for
            // the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvEmail;
        TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
        if (tvEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvAuthorizedType;
        TextView tvAuthorizedType = ViewBindings.findChildViewById(rootView, id);
        if (tvAuthorizedType == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all three lookups succeeded. The root cast throws ClassCastException
        // if the layout's root is not a LinearLayout.
        return new AuthorizedPurchaserCellBinding((LinearLayout) rootView, tvName, tvEmail, tvAuthorizedType);
    }
}
