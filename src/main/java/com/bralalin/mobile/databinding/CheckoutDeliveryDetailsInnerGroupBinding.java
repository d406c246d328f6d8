package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.checkout.modelv2.DeliveryGroup;

/**
 * Abstract binding for one delivery group: title, subtitle and three recycler lists. The concrete
 * subclass supplies setDeliveryGroup.
 */
public abstract class CheckoutDeliveryDetailsInnerGroupBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    public DeliveryGroup mDeliveryGroup;
    public final RecyclerView groupRecycler;
    public final RecyclerView serviceRecycler;
    public final LinearLayout groupLayout;
    public final TextView groupTitle;
    public final RecyclerView methodRecycler;
    public final TextView groupSubtitle;

    static {
        // Assigned in a static block, so it is not a compile-time constant. Other classes read the
        // current value instead of inlining it.
        INITIAL_VALUE = 0;
    }

    public CheckoutDeliveryDetailsInnerGroupBinding(DataBindingComponent _bindingComponent, View _root,
        RecyclerView groupRecycler, RecyclerView serviceRecycler, LinearLayout groupLayout, TextView groupTitle,
        RecyclerView methodRecycler, TextView groupSubtitle) {
        super(_root, _bindingComponent, 0);
        this.groupRecycler = groupRecycler;
        this.serviceRecycler = serviceRecycler;
        this.groupLayout = groupLayout;
        this.groupTitle = groupTitle;
        this.methodRecycler = methodRecycler;
        this.groupSubtitle = groupSubtitle;
    }

    public abstract void setDeliveryGroup(DeliveryGroup deliveryGroup);
}
