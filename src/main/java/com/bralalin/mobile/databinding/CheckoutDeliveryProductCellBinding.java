/*
 * Binds the views of the checkout_delivery_product_cell layout: a nested product preview binding,
 * a custom properties text and a RecyclerView of delivery services under a LinearLayout root.
 * inflate creates the layout and passes it to bind, which gathers the children by id. The preview
 * gets a data binding of its own instead of being kept as a plain view.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of one product of a delivery group in the second checkout: its preview, its custom
 * properties and the list of its delivery services.
 */
public final class CheckoutDeliveryProductCellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProductPreviewImageCellBinding productPreview;
    public final TextView customProperties;
    public final RecyclerView deliveryServices;

    public CheckoutDeliveryProductCellBinding(LinearLayout rootView, ProductPreviewImageCellBinding productPreview, TextView customProperties, RecyclerView deliveryServices) {
        this.rootView = rootView;
        this.productPreview = productPreview;
        this.customProperties = customProperties;
        this.deliveryServices = deliveryServices;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckoutDeliveryProductCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cell is not attached during inflation, so the call returns the cell itself. It is
        // added to parent only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.checkout_delivery_product_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutDeliveryProductCellBinding bind(View rootView) {
        // The root must be a LinearLayout for the cast to succeed. DataBindingUtil.bind gives back
        // the binding already tied to the preview view, or builds one, typed here as
        // ProductPreviewImageCellBinding.
        return new CheckoutDeliveryProductCellBinding((LinearLayout) rootView,
                DataBindingUtil.bind(RequiredViews.find(rootView, R.id.product_preview)),
                RequiredViews.find(rootView, R.id.custom_properties),
                RequiredViews.find(rootView, R.id.delivery_services));
    }
}
