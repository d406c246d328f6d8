/*
 * Data binding base for one order-history row. It holds the date text and icon views and the bound
 * order, and it passes 0 observable fields to ViewDataBinding, so a new order reaches the views
 * only when the variable is set again.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.AccountOrder;

public abstract class AccountOrderHistoryItemCellBinding extends ViewDataBinding {
    public final TextView orderDateText;
    public final ImageView orderIcon;
    public AccountOrder order;

    public AccountOrderHistoryItemCellBinding(View view, ImageView imageView, TextView textView, DataBindingComponent dataBindingComponent) {
        super(view, dataBindingComponent, 0);
        this.orderDateText = textView;
        this.orderIcon = imageView;
    }
}
