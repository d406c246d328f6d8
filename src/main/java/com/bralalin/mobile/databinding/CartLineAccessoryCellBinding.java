/*
 * Abstract binding for one accessory row in a cart line. It exposes the remove button, accessory
 * image and container views, plus the CartAccessory variable that the generated implementation
 * reads. The super call passes 0 local fields, so no observable is tracked.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.cart.model.CartAccessory;

public abstract class CartLineAccessoryCellBinding extends ViewDataBinding {
    public final Button removeButton;
    public final LinearLayout accessoryContainer;
    public final ImageView accessoryImage;
    /**
     * Set this through setVariable() in the implementation; writing the field directly marks
     * nothing dirty.
     */
    public CartAccessory upSellProductQuery;

    public CartLineAccessoryCellBinding(DataBindingComponent dataBindingComponent, View view, Button button, ImageView imageView, LinearLayout linearLayout) {
        super(view, dataBindingComponent, 0);
        this.removeButton = button;
        this.accessoryImage = imageView;
        this.accessoryContainer = linearLayout;
    }
}
