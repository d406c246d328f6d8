/*
 * Abstract binding for a packaging-charge row. It exposes the learn-more link, icon, title,
 * quantity text and remove button, along with the PackagingChargeLine variable that the
 * implementation renders. qtyText is the view the implementation fills with the line's price
 * string.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.cart.model.PackagingChargeLine;

public abstract class CartPackagingChargeRowBinding extends ViewDataBinding {
    public final ImageButton removeButton;
    public final TextView learnMoreLink;
    public final ImageView iconImage;
    /**
     * Set this through setVariable() with id 55 in the implementation, which marks it dirty; a
     * plain field write triggers no rebind.
     */
    public PackagingChargeLine packagingLine;
    public final TextView qtyText;
    public final TextView titleText;

    public CartPackagingChargeRowBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, ImageView imageView, TextView textView2, TextView textView3, ImageButton imageButton) {
        super(view, dataBindingComponent, 0);
        this.learnMoreLink = textView;
        this.iconImage = imageView;
        this.titleText = textView2;
        this.qtyText = textView3;
        this.removeButton = imageButton;
    }
}
