/*
 * Abstract binding for an order history row; it holds the order identity and exposes the row's
 * title text and icon image view.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.OrderIdentity;

public abstract class OrderHistoryItemCellBinding extends ViewDataBinding {
    public OrderIdentity orderIdentity;
    public final TextView MRowTitle;
    public final ImageView MWasAvailableSpecs;

    /**
     * The image comes before the title in this constructor's arguments, and the component comes
     * last.
     */
    public OrderHistoryItemCellBinding(View view, ImageView MWasAvailableSpecs, TextView MRowTitle,
            DataBindingComponent component) {
        super(view, component, 0);
        this.MRowTitle = MRowTitle;
        this.MWasAvailableSpecs = MWasAvailableSpecs;
    }
}
