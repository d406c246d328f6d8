/*
 * Abstract binding for an order group cell. It holds the order variable and the products list, and
 * it offers static factories that inflate or bind the order_detail_group_cell layout through
 * DataBindingUtil; the implementation supplies setOrder.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.orders.model.AccountStoreOrder;

public abstract class OrderDetailGroupCellBinding extends ViewDataBinding {
    public static final int sNoFlags = 0;
    /**
     * Set through setOrder and read by the implementation's executeBindings.
     */
    public AccountStoreOrder order;
    public final RecyclerView products;

    public OrderDetailGroupCellBinding(DataBindingComponent component, View view, RecyclerView products) {
        super(view, component, 0);
        this.products = products;
    }

    public abstract void setOrder(AccountStoreOrder order);

    /**
     * Inflates under root and attaches to it only when attachToRoot is true.
     */
    public static OrderDetailGroupCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.order_detail_group_cell, root, attachToRoot);
    }

    public static OrderDetailGroupCellBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.order_detail_group_cell, null, false);
    }

    /**
     * The view must come from the order_detail_group_cell layout.
     */
    public static OrderDetailGroupCellBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.order_detail_group_cell);
    }
}
