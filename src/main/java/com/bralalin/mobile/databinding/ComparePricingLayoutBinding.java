/*
 * Abstract holder for a price block: a label, a divider view, regular and final price texts, a
 * discount container with its text, and a steps container. The FinalPrice and the list of math
 * steps it shows are set through abstract setters that a subclass implements. The list is a raw
 * List, so its element type is not checked here.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.pricing.FinalPrice;

import java.util.List;

public abstract class ComparePricingLayoutBinding extends ViewDataBinding {

    public FinalPrice finalPrice;

    public List mathSteps;

    public final TextView priceLabel;

    public final View dummyTile;

    public final TextView prePriceLabelText;

    public final TextView finalPriceText;

    public final LinearLayout priceLayout;

    public final TextView discountText;

    public final LinearLayout stepsContainer;


    /**
     * Some parameters are stored under other names: divider becomes dummyTile, regularPriceText
     * becomes prePriceLabelText and discountContainer becomes priceLayout. A local field count of
     * 0 means no observable values are tracked.
     */
    public ComparePricingLayoutBinding(DataBindingComponent component, View view, TextView priceLabel, View divider, TextView regularPriceText, TextView finalPriceText, LinearLayout discountContainer, TextView discountText, LinearLayout stepsContainer) {
        super(view, component, 0);
        this.priceLabel = priceLabel;
        this.dummyTile = divider;
        this.prePriceLabelText = regularPriceText;
        this.finalPriceText = finalPriceText;
        this.priceLayout = discountContainer;
        this.discountText = discountText;
        this.stepsContainer = stepsContainer;
    }

    public abstract void setFinalPrice(FinalPrice finalPrice);

    public abstract void setMathSteps(List mathSteps);
}
