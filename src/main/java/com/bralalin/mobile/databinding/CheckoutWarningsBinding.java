/*
 * Holds direct references to the views of the checkout_warnings layout, so callers need no
 * repeated lookups. inflate builds the view tree and hands it to bind, which casts the root and
 * finds the list and both buttons by id. The fields are final and set once by the constructor.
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
 * View binding of the page of restricted items: the list of affected groups, the button that changes the delivery address and the one that closes the page.
 */
public final class CheckoutWarningsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView warningProducts;
    public final Button changeAddressButton;
    public final Button closeButton;

    public CheckoutWarningsBinding(LinearLayout rootView, RecyclerView warningProducts, Button changeAddressButton, Button closeButton) {
        this.rootView = rootView;
        this.warningProducts = warningProducts;
        this.changeAddressButton = changeAddressButton;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static CheckoutWarningsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckoutWarningsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false for the inflater, so the parent only supplies layout
        // params here. The addView below does the attaching and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.checkout_warnings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, or the cast throws ClassCastException.
     */
    public static CheckoutWarningsBinding bind(View rootView) {
        return new CheckoutWarningsBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.warning_products),
                RequiredViews.find(rootView, R.id.change_address_button),
                RequiredViews.find(rootView, R.id.close_button));
    }
}
