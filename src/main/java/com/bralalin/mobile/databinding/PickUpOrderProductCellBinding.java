/*
 * Declares the image and name views of one product row in a pick-up order, and the item and
 * product-details variables that a subclass binds into them. Unlike the other bindings here, the
 * constructor takes the view first and the binding component last.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.PickUpItem;
import core.bralalin.products.model.ProductDetails;

public abstract class PickUpOrderProductCellBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public PickUpItem item;
    public ProductDetails productDetails;
    public final ImageView productImage;
    public final TextView productNameView;

    public PickUpOrderProductCellBinding(View view, ImageView imageView, TextView textView, DataBindingComponent dataBindingComponent) {
        // The final 0 means no observed fields, so changes made inside the item or the details are
        // not watched.
        super(view, dataBindingComponent, 0);
        this.productImage = imageView;
        this.productNameView = textView;
    }

    public abstract void setProductDetails(ProductDetails productDetails);

    public abstract void setItem(PickUpItem item);
}
