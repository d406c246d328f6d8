package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.cart.CartViewModel;

/**
 * Holds the amount texts of the cart's summary table and the packaging charges title. The view
 * model goes in through the abstract setViewModel; its three LiveData sources (cart, delivery
 * estimate, summary) are the three observed local fields.
 */
public abstract class CartSummaryBinding extends ViewDataBinding {

    public CartViewModel viewModel;
    public final TextView coreChargeText;
    public final TextView merchandiseText;
    public final TextView packagingChargesText;
    public final TextView pretaxValueText;
    public final TextView processingFeeText;
    public final TextView promotionsDiscountText;
    public final TextView priceText;
    public final TextView packagingChargesTitle;

    public CartSummaryBinding(DataBindingComponent _bindingComponent, View _root,
        TextView coreChargeText, TextView merchandiseText, TextView packagingChargesText,
        TextView pretaxValueText, TextView processingFeeText, TextView promotionsDiscountText,
        TextView priceText, TextView packagingChargesTitle) {
        super(_root, _bindingComponent, 3);
        this.coreChargeText = coreChargeText;
        this.merchandiseText = merchandiseText;
        this.packagingChargesText = packagingChargesText;
        this.pretaxValueText = pretaxValueText;
        this.processingFeeText = processingFeeText;
        this.promotionsDiscountText = promotionsDiscountText;
        this.priceText = priceText;
        this.packagingChargesTitle = packagingChargesTitle;
    }

    public abstract void setViewModel(CartViewModel viewModel);

    public CartViewModel getViewModel() {
        return viewModel;
    }
}
