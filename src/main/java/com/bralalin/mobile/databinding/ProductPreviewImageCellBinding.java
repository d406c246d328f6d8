/*
 * Declares the image view and product slot of the product preview image cell. A concrete subclass
 * supplies setProduct and the binding logic.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.QuantifiableProduct;

public abstract class ProductPreviewImageCellBinding extends ViewDataBinding {
    public static final int DEFAULT_BINDING_FLAG = 0;
    public QuantifiableProduct product;
    public final ImageView imageView;

    public abstract void setProduct(QuantifiableProduct quantifiableProduct);

    public ProductPreviewImageCellBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView) {
        // Zero local fields means no observable object is tracked for changes.
        super(view, dataBindingComponent, 0);
        this.imageView = imageView;
    }

    /**
     * DataBindingUtil inflates the product_preview_image_cell layout and returns the binding
     * generated for it.
     */
    public static ProductPreviewImageCellBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.bralalin.mobile.R.layout.product_preview_image_cell, root, attachToRoot);
    }
}
