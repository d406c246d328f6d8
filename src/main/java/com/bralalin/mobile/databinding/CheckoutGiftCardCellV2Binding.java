package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.model.GiftCard;

/**
 * Holds the remove button of a gift card cell. mGiftCard has no setter here and is assigned by the
 * Impl's setVariable().
 */
public abstract class CheckoutGiftCardCellV2Binding extends ViewDataBinding {
    public GiftCard mGiftCard;
    public final ImageButton removeButton;

    public CheckoutGiftCardCellV2Binding(DataBindingComponent _bindingComponent, View _root,
        ImageButton removeButton) {
        super(_root, _bindingComponent, 0);
        this.removeButton = removeButton;
    }

}
