/*
 * Base binding for a checkout line-item row that shows a ShippingLine with highlighted and
 * expanded flags. The getters return the last stored values, and the abstract setters are where a
 * subclass updates each value.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.model.ShippingLine;

public abstract class CheckoutLineItemCellBinding extends ViewDataBinding {


    public final RelativeLayout rootLayout;

    public final ImageView iconView;

    public final TextView quantity;

    public final Button actionButton;

    public final TextView priceText;

    public ShippingLine mShippingLine;

    public boolean mHighlighted;

    public boolean mExpanded;

    public ShippingLine getShippingLine() {
        return mShippingLine;
    }

    public boolean isHighlighted() {
        return mHighlighted;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public abstract void setShippingLine(ShippingLine shippingLine);

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setExpanded(boolean expanded);


    /**
     * Takes the views in a different order from the field list, with rootView first and the
     * component last, so callers must follow this parameter order.
     */
    public CheckoutLineItemCellBinding(View rootView, Button actionButton, ImageView iconView, RelativeLayout rootLayout, TextView quantity, TextView priceText, DataBindingComponent component) {
        // Zero observed-field slots: the row changes only through its setters, not through watched
        // observable data.
        super(rootView, component, 0);

        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.quantity = quantity;
        this.actionButton = actionButton;
        this.priceText = priceText;
    }

}
