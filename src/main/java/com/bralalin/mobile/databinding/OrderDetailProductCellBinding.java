/*
 * Abstract binding for one ordered product cell. It holds the product and its product details, the
 * buy-again and details buttons, the image and two text views, and it offers static factories that
 * inflate or bind order_detail_product_cell through DataBindingUtil. The implementation supplies
 * both setters and rebinds only the views that depend on whichever variable changed.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.AccountOrderProduct;
import core.bralalin.products.model.ProductDetails;

public abstract class OrderDetailProductCellBinding extends ViewDataBinding {
    public static final int sNoFlags = 0;
    /**
     * Supplies the title, description, SKU, quantity, total price and item id.
     */
    public AccountOrderProduct product;
    /**
     * Supplies the image path and whether the product can be bought again; when it is null, the
     * buy-again button is hidden.
     */
    public ProductDetails productDetails;
    public final Button buyAgainButton;
    public final ImageView productImage;
    public final TextView textView3;
    public final Button detailsButton;
    public final TextView textView4;

    public OrderDetailProductCellBinding(DataBindingComponent component, View view, Button buyAgainButton,
            ImageView productImage, TextView textView3, Button detailsButton, TextView textView4) {
        super(view, component, 0);
        this.buyAgainButton = buyAgainButton;
        this.productImage = productImage;
        this.textView3 = textView3;
        this.detailsButton = detailsButton;
        this.textView4 = textView4;
    }

    public abstract void setProduct(AccountOrderProduct product);

    public abstract void setProductDetails(ProductDetails productDetails);

    /**
     * Inflates under root and attaches to it only when attachToRoot is true.
     */
    public static OrderDetailProductCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.order_detail_product_cell, root, attachToRoot);
    }

    public static OrderDetailProductCellBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.order_detail_product_cell, null, false);
    }

    /**
     * The view must come from the order_detail_product_cell layout.
     */
    public static OrderDetailProductCellBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.order_detail_product_cell);
    }
}
