package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.pricing.FinalPrice;

import java.util.List;

/**
 * Price views for one FinalPrice and its discount steps. No observable fields are tracked, so 0 is
 * passed up, and values come in only through the two setters.
 */
public abstract class ComparePricingLayoutBinding extends ViewDataBinding {

    public FinalPrice finalPrice;

    /**
     * This is a raw List, so the element type is not checked at compile time.
     */
    public List mathSteps;

    public final TextView priceLabel;

    public final View divider;

    public final TextView regularPriceText;

    public final TextView finalPriceText;

    public final LinearLayout discountContainer;

    public final TextView discountText;

    public final LinearLayout stepsContainer;


    public ComparePricingLayoutBinding(DataBindingComponent component, View view, TextView priceLabel, View divider, TextView regularPriceText, TextView finalPriceText, LinearLayout discountContainer, TextView discountText, LinearLayout stepsContainer) {
        super(view, component, 0);
        this.priceLabel = priceLabel;
        this.divider = divider;
        this.regularPriceText = regularPriceText;
        this.finalPriceText = finalPriceText;
        this.discountContainer = discountContainer;
        this.discountText = discountText;
        this.stepsContainer = stepsContainer;
    }

    public abstract void setFinalPrice(FinalPrice finalPrice);

    public abstract void setMathSteps(List mathSteps);
}
