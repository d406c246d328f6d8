/*
 * Binds the views of the checkout_delivery_details_grouping layout: an icon, a title and a
 * RecyclerView of inner groups under a LinearLayout root. Both inflate overloads end in bind,
 * which looks each child up by id and hands the three views, with the root, to the constructor.
 * bind can also wrap a view inflated elsewhere.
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
 * View binding of the delivery groups of one kind: the kind's icon and title and the list of its groups.
 */
public final class CheckoutDeliveryDetailsGroupingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final RecyclerView innerGroups;

    public CheckoutDeliveryDetailsGroupingBinding(LinearLayout rootView, ImageView icon, TextView title, RecyclerView innerGroups) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.innerGroups = innerGroups;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckoutDeliveryDetailsGroupingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckoutDeliveryDetailsGroupingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding the view by hand makes this method
        // return the new layout itself rather than the parent. A given parent still supplies the
        // layout parameters. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.checkout_delivery_details_grouping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutDeliveryDetailsGroupingBinding bind(View rootView) {
        return new CheckoutDeliveryDetailsGroupingBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.icon),
                RequiredViews.find(rootView, R.id.title),
                RequiredViews.find(rootView, R.id.inner_groups));
    }
}
