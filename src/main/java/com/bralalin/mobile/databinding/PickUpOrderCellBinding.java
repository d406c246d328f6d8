/*
 * Declares the views and the order variable of one pick-up order row: a row layout, a selection
 * checkbox, the PO number text and a nested product list. The subclass fills text from the order,
 * and the checkbox and list are not bound by it.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import core.bralalin.orders.model.PickUpOrder;

public abstract class PickUpOrderCellBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public PickUpOrder order;
    public final RelativeLayout orderRow;
    public final TextView poNumberView;
    public final RecyclerView orderProducts;
    public final MaterialCheckBox selectCheckBox;

    public PickUpOrderCellBinding(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, MaterialCheckBox materialCheckBox, TextView textView, RecyclerView recyclerView) {
        // The final 0 means no observed fields, so changes made inside an order are not watched.
        super(view, dataBindingComponent, 0);
        this.orderRow = relativeLayout;
        this.selectCheckBox = materialCheckBox;
        this.poNumberView = textView;
        this.orderProducts = recyclerView;
    }

    public abstract void setOrder(PickUpOrder order);
}
