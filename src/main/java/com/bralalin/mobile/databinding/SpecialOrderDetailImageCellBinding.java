package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.BaseProduct;

public abstract class SpecialOrderDetailImageCellBinding extends ViewDataBinding {

    public final ImageView productImage;

    /**
     * Read by the Impl's executeBindings() and assigned through setVariable(7). It supplies the image path and the content
     * description.
     */
    public BaseProduct product;

    public SpecialOrderDetailImageCellBinding(Object component, View view, ImageView productImage) {
        super(view, component, 0);
        this.productImage = productImage;
    }
}
