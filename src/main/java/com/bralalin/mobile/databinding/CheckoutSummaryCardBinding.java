/*
 * Declares the abstract data binding for the checkout_summary_card layout: eleven total and
 * message TextViews fixed at construction, the order summary and three Boolean flags as bound
 * variables, and six further Boolean display settings. The four variable setters are abstract, so
 * a concrete subclass supplies them. The six display setters here only store their value. The
 * static inflate and bind go through the data binding library, which picks the concrete class
 * registered for the layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

import core.bralalin.checkout.modelv2.CheckoutOrderSummaryV2;

/**
 * Base binding of the second checkout's order summary card: its total texts, the summary it shows and whether the
 * order ships, has a promotion applied or is tax exempt.
 */
public abstract class CheckoutSummaryCardBinding extends ViewDataBinding {
    public final TextView taxTotalText;
    public final TextView promotionsDiscountText;
    public final TextView deliveryServiceTotalText;
    public final TextView deliveryTotalText;
    public final TextView extendedWarrantyText;
    public final TextView memberTotalText;
    public final TextView processingFeeText;
    public final TextView giftCardTotalText;
    public final TextView merchandiseSubtotalText;
    public final TextView coreChargeTotalText;
    public final TextView pricingMessageText;

    /**
     * Each variable starts as null. The flags are boxed Booleans, so each can be null as well as
     * true or false.
     */
    public CheckoutOrderSummaryV2 orderSummary;
    public Boolean shipEligible;
    public Boolean promoApplied;
    public Boolean taxExempt;

    public CheckoutSummaryCardBinding(DataBindingComponent component, View root, TextView taxTotalText,
            TextView promotionsDiscountText, TextView deliveryServiceTotalText, TextView deliveryTotalText,
            TextView extendedWarrantyText, TextView memberTotalText, TextView processingFeeText, TextView giftCardTotalText,
            TextView merchandiseSubtotalText, TextView coreChargeTotalText, TextView pricingMessageText) {
        // Zero local observable fields are registered at this level.
        super(root, component, 0);
        this.taxTotalText = taxTotalText;
        this.promotionsDiscountText = promotionsDiscountText;
        this.deliveryServiceTotalText = deliveryServiceTotalText;
        this.deliveryTotalText = deliveryTotalText;
        this.extendedWarrantyText = extendedWarrantyText;
        this.memberTotalText = memberTotalText;
        this.processingFeeText = processingFeeText;
        this.giftCardTotalText = giftCardTotalText;
        this.merchandiseSubtotalText = merchandiseSubtotalText;
        this.coreChargeTotalText = coreChargeTotalText;
        this.pricingMessageText = pricingMessageText;
    }

    public abstract void setOrderSummary(CheckoutOrderSummaryV2 orderSummary);

    public abstract void setShipEligible(Boolean shipEligible);

    public abstract void setPromoApplied(Boolean promoApplied);

    public abstract void setTaxExempt(Boolean taxExempt);

    /** The screens' settings for the card (totals, items, editing, shipping address, confirmation, read-only). */
    public Boolean showTotals, showItems, editable, hasShippingAddress, isConfirmation, isReadOnly;

    /**
     * Each of these six setters only assigns its field. Unlike a data binding variable setter,
     * none marks the binding dirty or calls requestRebind.
     */
    public void setShowTotals(Boolean showTotals) { this.showTotals = showTotals; }

    public void setShowItems(Boolean showItems) { this.showItems = showItems; }

    public void setEditable(Boolean editable) { this.editable = editable; }

    public void setHasShippingAddress(Boolean hasShippingAddress) { this.hasShippingAddress = hasShippingAddress; }

    public void setIsConfirmation(Boolean isConfirmation) { this.isConfirmation = isConfirmation; }

    public void setIsReadOnly(Boolean isReadOnly) { this.isReadOnly = isReadOnly; }

    public static CheckoutSummaryCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the concrete binding the library has for checkout_summary_card. The layout is
        // added to parent when attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.checkout_summary_card, parent, attachToParent);
    }

    public static CheckoutSummaryCardBinding bind(View view) {
        // Uses no DataBindingComponent. The view must come from checkout_summary_card for the
        // library to return this type.
        return (CheckoutSummaryCardBinding) ViewDataBinding.bind(null, view, R.layout.checkout_summary_card);
    }
}
