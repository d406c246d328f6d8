/*
 * Declares the pricing screen's view references and the ValidatedCustomProduct it shows, with
 * static helpers that inflate or bind the custom_product_pricing layout through DataBindingUtil.
 * The product is read through getProduct() and replaced through the abstract setProduct(), whose
 * implementation decides how the views refresh.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.custom.ValidatedCustomProduct;

public abstract class CustomProductPricingBinding extends ViewDataBinding {
    /**
     * Writing this public field directly bypasses setProduct and whatever refresh that
     * method triggers.
     */
    public ValidatedCustomProduct validatedProduct;

    public final Button cancelButton;
    public final ImageButton infoButton;
    public final Button addButton;
    public final Button removeButton;
    public final LinearLayout productDetailsVariationLl;
    public final TextView priceText;
    public final TextView totalText;
    public final EditText quantityInput;
    public final ImageView searchProductIv;
    public final TextView productDetailsVariationText;
    /**
     * Stores each view as given in a final field; none is checked for null here.
     */
    public CustomProductPricingBinding(DataBindingComponent component, View root, Button cancelButton, ImageButton infoButton, Button addButton, Button removeButton, LinearLayout productDetailsVariationLl, TextView priceText, TextView totalText, EditText quantityInput, ImageView searchProductIv, TextView productDetailsVariationText) {
    super(root, component, DEFAULT_BINDING_FLAG);
        this.cancelButton = cancelButton;
        this.infoButton = infoButton;
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.productDetailsVariationLl = productDetailsVariationLl;
        this.priceText = priceText;
        this.totalText = totalText;
        this.quantityInput = quantityInput;
        this.searchProductIv = searchProductIv;
        this.productDetailsVariationText = productDetailsVariationText;
    }
    /**
     * Returns the field as it stands, so it reflects direct writes as well as setProduct calls. It
     * is null until one of them assigns a value.
     */
    public ValidatedCustomProduct getProduct() {
        return validatedProduct;
    }

    public abstract void setProduct(ValidatedCustomProduct validatedProduct);

    public static final int DEFAULT_BINDING_FLAG = 0;

    /**
     * When attachToParent is true, the inflated root is added to parent. When it is false, parent
     * only supplies layout params.
     */
    public static CustomProductPricingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_product_pricing, parent, attachToParent);
    }

    /**
     * Inflates detached, so the root receives no layout params from a parent.
     */
    public static CustomProductPricingBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_product_pricing, null, false);
    }

    /**
     * Binds a view already inflated from custom_product_pricing instead of inflating a new one.
     */
    public static CustomProductPricingBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.custom_product_pricing);
    }
}
