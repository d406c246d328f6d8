/*
 * Declares the shared shape of a price block binding: final references to the title, divider,
 * regular price, sale price and price layout views, plus public fields for the bound price, the
 * price list and the discount flag. A concrete subclass supplies the three setters, and the
 * constructor only stores the view references it is handed.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.pricing.FinalPrice;

import java.util.List;

/**
 * Base binding for a price block. The three variable fields back the abstract setters.
 * priceList is a raw List, so element types are not checked here.
 */
public abstract class BralalinPricingLayoutBinding extends ViewDataBinding {
    public FinalPrice price;
    public List priceList;
    public boolean hasDiscount;
    public final View dividerView;
    public final LinearLayout priceLayout;
    public final TextView regularPriceView;
    public final TextView salePriceView;
    public final TextView titleView;

    public BralalinPricingLayoutBinding(DataBindingComponent dataBindingComponent, View view, TextView titleView, View dividerView, TextView regularPriceView, TextView salePriceView, LinearLayout priceLayout) {
        // The trailing 0 declares no observable local fields, so nothing here is tracked for
        // change callbacks.
        super(view, dataBindingComponent, 0);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.regularPriceView = regularPriceView;
        this.salePriceView = salePriceView;
        this.priceLayout = priceLayout;
    }

    public abstract void setPrice(FinalPrice price);

    public abstract void setPriceList(List priceList);

    public abstract void setHasDiscount(boolean hasDiscount);
}
