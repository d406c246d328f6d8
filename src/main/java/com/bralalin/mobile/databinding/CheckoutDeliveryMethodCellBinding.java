/*
 * Abstract binding for a delivery method cell; CheckoutDeliveryMethodCellBindingImpl assigns
 * mDeliveryMethod in setVariable() and writes it into the name and arrival views.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.modelv2.DeliveryMethod;

public abstract class CheckoutDeliveryMethodCellBinding extends ViewDataBinding {
    public DeliveryMethod mDeliveryMethod;
    public final TextView methodName;
    public final TextView methodArrival;

    public CheckoutDeliveryMethodCellBinding(DataBindingComponent _bindingComponent, View _root,
        TextView methodName, TextView methodArrival) {
        super(_root, _bindingComponent, 0);
        this.methodName = methodName;
        this.methodArrival = methodArrival;
    }
}
