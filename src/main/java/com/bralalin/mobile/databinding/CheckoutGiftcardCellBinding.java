/*
 * Holds the views and data of one gift card row: the remove button comes in through the
 * constructor, and CheckoutGiftcardCellBindingImpl reads the giftCard field when it fills the
 * row's texts.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.model.GiftCard;

public abstract class CheckoutGiftcardCellBinding extends ViewDataBinding {


    public GiftCard giftCard;


    public final ImageButton removeButton;


    public CheckoutGiftcardCellBinding(DataBindingComponent component, View rootView, ImageButton removeButton) {
        super(rootView, component, 0);

        this.removeButton = removeButton;
    }

}
