/*
 * Binds the delivery service cell layout to a title TextView and a Spinner under a LinearLayout
 * root. Both inflate overloads end in bind. bind finds each child by the ids title and spinner and
 * throws a NullPointerException naming whichever is missing.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bralalin.mobile.R;

/**
 * View binding of one delivery service of a line: its title and the spinner of its options.
 */
public final class SelectDeliveryServiceCellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    /**
     * A Spinner offers no choices until an adapter is set on it; the binding holds only the
     * reference.
     */
    public final Spinner spinner;

    public SelectDeliveryServiceCellBinding(LinearLayout rootView, TextView title, Spinner spinner) {
        this.rootView = rootView;
        this.title = title;
        this.spinner = spinner;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectDeliveryServiceCellBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root carries no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    public static SelectDeliveryServiceCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout parameters during inflation. When attachToParent is
        // false the caller must add the view. A null parent with attachToParent true throws at
        // addView.
        View root = inflater.inflate(R.layout.select_delivery_service_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectDeliveryServiceCellBinding bind(View rootView) {
        // title is looked up before spinner, so if both are absent the error names title.
        return new SelectDeliveryServiceCellBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.title),
                RequiredViews.find(rootView, R.id.spinner));
    }
}
