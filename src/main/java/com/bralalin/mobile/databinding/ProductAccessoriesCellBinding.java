package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import core.bralalin.products.model.Accessory;

/**
 * Abstract base for an accessory row: checkbox, images, title, pricing, action button and quantity
 * controls. A subclass binds accessory to them.
 */
public abstract class ProductAccessoriesCellBinding extends ViewDataBinding {
    public Accessory accessory;

    public final MaterialCheckBox selectCheckBox;

    public final ImageView thumbnail;
    public final ImageView overlayImage;
    public final TextView titleText;
    public final BralalinPricingLayoutBinding pricingLayout;
    public final Button actionButton;
    public final FrameLayout quantityLayout;
    public final Button removeButton;
    public final Button addButton;

    public ProductAccessoriesCellBinding(DataBindingComponent component, View root, MaterialCheckBox selectCheckBox, ImageView thumbnail, ImageView overlayImage, TextView titleText, BralalinPricingLayoutBinding pricingLayout, Button actionButton, FrameLayout quantityLayout, Button removeButton, Button addButton) {
        // One local observable slot, used for the included pricing layout binding.
        super(root, component, 1);
        this.selectCheckBox = selectCheckBox;
        this.thumbnail = thumbnail;
        this.overlayImage = overlayImage;
        this.titleText = titleText;
        this.pricingLayout = pricingLayout;
        this.actionButton = actionButton;
        this.quantityLayout = quantityLayout;
        this.removeButton = removeButton;
        this.addButton = addButton;
    }

    public abstract void setAccessory(Accessory accessory);
}
