/*
 * Declares the abstract data binding for the checkout_full_summary layout: ten total TextViews
 * fixed at construction and two bound variables, the checkout form state and the payment order
 * summary. The setters for these variables are abstract, so a concrete subclass supplies them. The
 * static inflate and bind go through the data binding library, which picks the concrete class
 * registered for the layout and returns it as this type.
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
import com.bralalin.mobile.checkout.fragment.CheckoutFormState;

import core.bralalin.checkout.model.PaymentOrderSummary;

/**
 * Base binding of the first checkout's order summary table: the total texts, the step it is shown on and the
 * summary it shows.
 */
public abstract class CheckoutFullSummaryBinding extends ViewDataBinding {
    public final TextView deliveryServiceTotalText;
    public final TextView giftCardTotalText;
    public final TextView merchandiseSubtotalText;
    public final TextView packagingChargesText;
    public final TextView payTotalText;
    public final TextView processingFeeText;
    public final TextView promotionsDiscountText;
    public final TextView shippingTotalText;
    public final TextView subtotalText;
    public final TextView taxTotalText;

    /**
     * Both start as null, and nothing in this class assigns them after construction.
     */
    public CheckoutFormState mFormState;
    public PaymentOrderSummary mPaymentSummary;

    public CheckoutFullSummaryBinding(DataBindingComponent component, View root, TextView deliveryServiceTotalText,
            TextView giftCardTotalText, TextView merchandiseSubtotalText, TextView packagingChargesText, TextView payTotalText,
            TextView processingFeeText, TextView promotionsDiscountText, TextView shippingTotalText, TextView subtotalText,
            TextView taxTotalText) {
        // The third argument is the count of local observable fields this binding tracks. Zero
        // means this level registers none.
        super(root, component, 0);
        this.deliveryServiceTotalText = deliveryServiceTotalText;
        this.giftCardTotalText = giftCardTotalText;
        this.merchandiseSubtotalText = merchandiseSubtotalText;
        this.packagingChargesText = packagingChargesText;
        this.payTotalText = payTotalText;
        this.processingFeeText = processingFeeText;
        this.promotionsDiscountText = promotionsDiscountText;
        this.shippingTotalText = shippingTotalText;
        this.subtotalText = subtotalText;
        this.taxTotalText = taxTotalText;
    }

    public abstract void setFormState(CheckoutFormState formState);

    public abstract void setPaymentSummary(PaymentOrderSummary paymentSummary);

    public static CheckoutFullSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns the concrete binding the library has for
        // checkout_full_summary. It adds the layout to parent when attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.checkout_full_summary, parent, attachToParent);
    }

    public static CheckoutFullSummaryBinding bind(View view) {
        // No DataBindingComponent is used. The view must come from checkout_full_summary for the
        // library to produce this type.
        return (CheckoutFullSummaryBinding) ViewDataBinding.bind(null, view, R.layout.checkout_full_summary);
    }
}
