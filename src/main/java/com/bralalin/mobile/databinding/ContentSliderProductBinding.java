/*
 * Declares the binding type for a slider product card: three buttons, a product image and title, a
 * container layout and a nested BralalinPricingLayoutBinding. It also holds a SliderProduct
 * variable whose setter is left to subclasses.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.SliderProduct;

public abstract class ContentSliderProductBinding extends ViewDataBinding {
    public final Button firstButton;
    public final LinearLayout containerLayout;
    public final Button secondButton;
    public final ImageView productImage;
    public final TextView productTitle;
    public final Button thirdButton;
    public final BralalinPricingLayoutBinding pricingLayout;
    public SliderProduct mSliderProduct;

    /**
     * The parameter order differs from the field order: first button, pricing binding, second and
     * third buttons, image, container, title.
     */
    public ContentSliderProductBinding(DataBindingComponent component, View view,
                                       Button firstButton, BralalinPricingLayoutBinding pricingLayout, Button secondButton,
                                       Button thirdButton, ImageView productImage, LinearLayout containerLayout, TextView productTitle) {
        super(view, component, 1);
        this.firstButton = firstButton;
        this.containerLayout = containerLayout;
        this.secondButton = secondButton;
        this.productImage = productImage;
        this.productTitle = productTitle;
        this.thirdButton = thirdButton;
        this.pricingLayout = pricingLayout;
    }

    public abstract void setSliderProduct(SliderProduct SliderProduct);

    /**
     * Returns whatever mSliderProduct holds, which is null until it is set.
     */
    public SliderProduct getSliderProduct() {
        return mSliderProduct;
    }
}
