package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.cart.model.GetItTypeDisplay;

/**
 * Writing these fields directly marks nothing dirty; only the subclass's setVariable() queues a rebind.
 */
public abstract class CartShippingCellBinding extends ViewDataBinding {

    public GetItTypeDisplay getItType;

    public boolean showIcon;

    public CartShippingCellBinding(View view, Object obj, int i) {
        super(view, obj, i);
    }
}
