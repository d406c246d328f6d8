/*
 * Abstract base for a product row that shows an image, a title, a quantity and a SKU, with the
 * CheckoutLine they are drawn from. It stores the four views and leaves the binding work to a
 * subclass.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.modelv2.CheckoutLine;

public abstract class CheckoutWarningProductBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setVariable under id 64.
     */
    public CheckoutLine checkoutLine;

    public final ImageView productImage;

    public final TextView titleText;

    public final TextView qtyText;

    public final TextView skuText;

    public CheckoutWarningProductBinding(DataBindingComponent component, View view, ImageView productImage, TextView titleText, TextView qtyText, TextView skuText) {
        // A local field count of 0 means no observable values are tracked.
        super(view, component, 0);
        this.productImage = productImage;
        this.titleText = titleText;
        this.qtyText = qtyText;
        this.skuText = skuText;
    }
}
