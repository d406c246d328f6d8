/*
 * Abstract data binding for an accessory cell. It holds the bound Accessory and final references
 * to the checkbox, images, title, included pricing layout binding, action button and quantity
 * controls. The generated subclass implements setItem to mark the cell dirty and rebind.
 */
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

public abstract class ProductAccessoriesCellBinding extends ViewDataBinding {
    /**
     * The implementation's executeBindings reads this field; set it through setItem so the change
     * is flagged.
     */
    public Accessory accessory;

    public final MaterialCheckBox accessoryCheckbox;

    public final ImageView accessoriesImage;
    public final ImageView accessoriesOverlayImage;
    public final TextView titleText;
    public final BralalinPricingLayoutBinding pricingLayout;
    public final Button actionButton;
    public final FrameLayout quantityLayout;
    public final Button minusButton;
    public final Button plusButton;

    public ProductAccessoriesCellBinding(DataBindingComponent component, View root, MaterialCheckBox accessoryCheckbox, ImageView accessoriesImage, ImageView accessoriesOverlayImage, TextView titleText, BralalinPricingLayoutBinding pricingLayout, Button actionButton, FrameLayout quantityLayout, Button minusButton, Button plusButton) {
        // One observed-field slot, which the implementation uses for the included pricing layout
        // binding.
        super(root, component, 1);
        this.accessoryCheckbox = accessoryCheckbox;
        this.accessoriesImage = accessoriesImage;
        this.accessoriesOverlayImage = accessoriesOverlayImage;
        this.titleText = titleText;
        this.pricingLayout = pricingLayout;
        this.actionButton = actionButton;
        this.quantityLayout = quantityLayout;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
    }

    public abstract void setItem(Accessory accessory);
}
