/*
 * Holds typed references into the cart_update_shipping layout: a RelativeLayout root with a
 * RecyclerView and a shipping help ImageButton, found by id when bound.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the RelativeLayout given first to the constructor.
 */
public final class CartUpdateShippingBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final ImageButton shippingHelp;

    public CartUpdateShippingBinding(RelativeLayout relativeLayout, RecyclerView recyclerView, ImageButton imageButton) {
        this.rootView = relativeLayout;
        this.recyclerView = recyclerView;
        this.shippingHelp = imageButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static CartUpdateShippingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The inflated root, not the parent, is passed to bind, so inflation never attaches and
        // attachment happens only through addView when asked.
        View root = inflater.inflate(com.bralalin.mobile.R.layout.cart_update_shipping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartUpdateShippingBinding bind(View rootView) {
        // The root must be a RelativeLayout; the RecyclerView and help button are resolved beneath
        // it by their ids.
        return new CartUpdateShippingBinding((RelativeLayout) rootView, RequiredViews.find(rootView, com.bralalin.mobile.R.id.recycler_view), RequiredViews.find(rootView, com.bralalin.mobile.R.id.shipping_help));
    }
}
