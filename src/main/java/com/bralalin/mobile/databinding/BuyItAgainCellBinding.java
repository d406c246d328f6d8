/*
 * Abstract data binding for a buy-it-again cell. It holds the add-to-cart button, the image, the
 * title, two detail views and the product whose data a subclass binds.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.ProductDetails;

public abstract class BuyItAgainCellBinding extends ViewDataBinding {
    /**
     * Always 0, because the static block is its only assignment.
     */
    public static final int DEFAULT_FLAGS;
    public ProductDetails productDetails;
    @NonNull
    public final Button addToCart;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView detailView1;
    /**
     * Filled from the detailView2 constructor argument.
     */
    @NonNull
    public final TextView wasPrice;

    static {
        DEFAULT_FLAGS = 0;
    }

    public BuyItAgainCellBinding(DataBindingComponent component, View root
        , Button button, ImageView imageView, TextView titleView, TextView detailView1
        , TextView detailView2
    ) {
        super(root, component, 0);
        this.addToCart = button;
        this.imageView = imageView;
        this.titleView = titleView;
        this.detailView1 = detailView1;
        this.wasPrice = detailView2;
    }
    public abstract void setProductDetails(ProductDetails productDetails);

    /**
     * Inflates buy_it_again_cell through DataBindingUtil, which returns the binding registered for
     * that layout.
     */
    public static BuyItAgainCellBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.bralalin.mobile.R.layout.buy_it_again_cell, root, attachToRoot);
    }
}
