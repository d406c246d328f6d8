/*
 * Abstract binding for a delivery service cell: a checkbox, a title, a spinner, a price text, a
 * CheckoutDeliveryService and a selected flag. The flag lives in mSelected, which isSelected()
 * returns, while setSelected() is left to a subclass. mDeliveryService has no setter in this
 * class.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import core.bralalin.checkout.model.CheckoutDeliveryService;

public abstract class CheckoutDeliveryServiceCellBinding extends ViewDataBinding {

    public boolean mSelected;

    public CheckoutDeliveryService mDeliveryService;
    public final MaterialCheckBox checkBox;
    public final TextView titleText;
    public final Spinner serviceSpinner;
    public final TextView priceText;

    public CheckoutDeliveryServiceCellBinding(DataBindingComponent _bindingComponent, View _root,
        MaterialCheckBox checkBox, TextView titleText, Spinner serviceSpinner, TextView priceText) {
        super(_root, _bindingComponent, 0);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.serviceSpinner = serviceSpinner;
        this.priceText = priceText;
    }


    public abstract void setSelected(boolean selected);

    public boolean isSelected() {
        return mSelected;
    }

}
