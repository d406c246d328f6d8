/*
 * Binds the map_product_preview layout. inflate builds the LinearLayout root, and bind looks up
 * its list and its checkout button by id and keeps both in final fields.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the see-price-in-cart sheet: its lines and the button that goes on to checkout.
 */
public final class MapProductPreviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView mapProducts;
    public final Button gotoCheckout;

    public MapProductPreviewBinding(LinearLayout rootView, RecyclerView mapProducts, Button gotoCheckout) {
        this.rootView = rootView;
        this.mapProducts = mapProducts;
        this.gotoCheckout = gotoCheckout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MapProductPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A parent given here only provides layout parameters. The view joins it only through the
        // addView below when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.map_product_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MapProductPreviewBinding bind(View rootView) {
        // Casts the root to LinearLayout, so a view with any other root type fails with
        // ClassCastException.
        return new MapProductPreviewBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.map_products),
                RequiredViews.find(rootView, R.id.goto_checkout));
    }
}
