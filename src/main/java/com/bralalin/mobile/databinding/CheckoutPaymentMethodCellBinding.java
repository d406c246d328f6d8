/*
 * Base binding for a payment-method row: it holds the row's card icon view and the CheckoutCard it
 * shows, with no observed-field slots, so changes arrive only by setting card.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.model.CheckoutCard;

public abstract class CheckoutPaymentMethodCellBinding extends ViewDataBinding {


    public final ImageView cardIconView;

    public CheckoutCard card;


    public CheckoutPaymentMethodCellBinding(DataBindingComponent component, View rootView, ImageView cardIconView) {
        super(rootView, component, 0);

        this.cardIconView = cardIconView;
    }

}
