/*
 * Binds the views of the checkout_fullfillment_group layout: an icon, a title, a summary, a
 * validation message and a RecyclerView of products under a LinearLayout root. Both inflate
 * overloads end in bind. The one-argument form passes no parent and attaches nothing. bind looks
 * each of the five children up by id before building the binding.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bralalin.mobile.R;

/**
 * View binding of one pick-up or delivery group of the second checkout: its icon, title, summary, warning and products.
 */
public final class CheckoutFullfillmentGroupBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView summary;
    public final TextView validationMessage;
    public final RecyclerView products;

    public CheckoutFullfillmentGroupBinding(LinearLayout rootView, ImageView icon, TextView title, TextView summary, TextView validationMessage, RecyclerView products) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.validationMessage = validationMessage;
        this.products = products;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckoutFullfillmentGroupBinding inflate(LayoutInflater inflater) {
        // A null parent gives the root no layout parameters from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static CheckoutFullfillmentGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the method returns the group view itself. It is added
        // to parent afterwards only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.checkout_fullfillment_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutFullfillmentGroupBinding bind(View rootView) {
        // rootView must be a LinearLayout. Each id is passed in the order the constructor takes
        // the views.
        return new CheckoutFullfillmentGroupBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.icon),
                RequiredViews.find(rootView, R.id.title),
                RequiredViews.find(rootView, R.id.summary),
                RequiredViews.find(rootView, R.id.validation_message),
                RequiredViews.find(rootView, R.id.products));
    }
}
