/*
 * Base binding for the receipt_product_cell layout, a row with a product image, a name, a price
 * and an add button. It holds a ReceiptLineItem and a ProductDetails, each set through an abstract
 * setter that the concrete class provides. Its static inflate and bind helpers pass the
 * receipt_product_cell layout id to DataBindingUtil.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.ReceiptLineItem;
import core.bralalin.products.model.ProductDetails;

public abstract class ReceiptProductCellBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public ReceiptLineItem lineItem;
    public final Button addButton;
    public final ImageView productImage;
    public ProductDetails productDetails;
    public final RelativeLayout rowLayout;
    public final TextView nameView;
    public final TextView priceView;

    /**
     * Implementations receive the receipt line that the row represents.
     */
    public abstract void setLineItem(ReceiptLineItem receiptLineItem);

    /**
     * Implementations receive the product data shown next to the line item.
     */
    public abstract void setProductDetails(ProductDetails productDetails);

    public ReceiptProductCellBinding(View root, Button addButton, ImageView productImage, RelativeLayout rowLayout, TextView nameView, TextView priceView, DataBindingComponent _bindingComponent) {
        // The parent takes the root, then the component, then a local field count of 0, so no
        // observable values are tracked.
        super(root, _bindingComponent, 0);
        this.addButton = addButton;
        this.productImage = productImage;
        this.rowLayout = rowLayout;
        this.nameView = nameView;
        this.priceView = priceView;
    }

    /**
     * Returns the concrete binding registered for receipt_product_cell. attachToRoot decides
     * whether the row is added to root.
     */
    public static ReceiptProductCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.receipt_product_cell, root, attachToRoot);
    }

    public static ReceiptProductCellBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.receipt_product_cell, null, false);
    }

    public static ReceiptProductCellBinding bind(View view) {
        // Binds an existing row view of this layout instead of inflating a new one.
        return DataBindingUtil.bind(view, R.layout.receipt_product_cell);
    }
}
