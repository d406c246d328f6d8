/*
 * Abstract binding for the checkout_delivery_details_inner_group layout. It holds the group's
 * title and subtitle text views, its container layout, three recycler views and a DeliveryGroup
 * variable. Callers get an instance from inflate(), which builds a new view tree from the layout,
 * or from bind(), which wraps a view already inflated from it. A concrete subclass implements
 * setDeliveryGroup() and fills the views.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.checkout.modelv2.DeliveryGroup;

public abstract class CheckoutDeliveryDetailsInnerGroupBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    /**
     * Holds the group passed to setDeliveryGroup(); it is null until a group is set.
     */
    public DeliveryGroup mDeliveryGroup;
    public final RecyclerView addOns;
    public final RecyclerView serviceRecycler;
    public final LinearLayout groupLayout;
    public final TextView groupTitle;
    public final RecyclerView deliveryServices;
    public final TextView groupSubtitle;

    static {
        INITIAL_VALUE = 0;
    }

    public CheckoutDeliveryDetailsInnerGroupBinding(DataBindingComponent _bindingComponent, View _root,
        RecyclerView addOns, RecyclerView serviceRecycler, LinearLayout groupLayout, TextView groupTitle,
        RecyclerView deliveryServices, TextView groupSubtitle) {
        super(_root, _bindingComponent, 0);
        this.addOns = addOns;
        this.serviceRecycler = serviceRecycler;
        this.groupLayout = groupLayout;
        this.groupTitle = groupTitle;
        this.deliveryServices = deliveryServices;
        this.groupSubtitle = groupSubtitle;
    }

    public abstract void setDeliveryGroup(DeliveryGroup deliveryGroup);

    public static CheckoutDeliveryDetailsInnerGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the new root is added to parent; when it is false, parent
        // can still supply layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.checkout_delivery_details_inner_group, parent, attachToParent);
    }

    public static CheckoutDeliveryDetailsInnerGroupBinding bind(View view) {
        return (CheckoutDeliveryDetailsInnerGroupBinding) ViewDataBinding.bind(null, view, R.layout.checkout_delivery_details_inner_group);
    }
}
