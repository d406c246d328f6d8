package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.model.OrderConfirmationGroup;

/**
 * Row binding for one order confirmation group. data is the bound item and groupTitle shows
 * it.
 */
public abstract class CheckoutConfirmationGroupCellBinding extends ViewDataBinding {
    public OrderConfirmationGroup data;
    public final TextView groupTitle;

    public CheckoutConfirmationGroupCellBinding(DataBindingComponent dataBindingComponent, View root, TextView groupTitle) { super(root, dataBindingComponent, 0);
        this.groupTitle = groupTitle;
    }
}
