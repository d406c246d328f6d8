/*
 * Declares the tax-exempt segment binding, holding its container layout and a paymentForm variable
 * that implementations bind through setPaymentForm.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.model.PaymentForm;

public abstract class CheckoutTaxExemptSegmentBinding extends ViewDataBinding {

    
        public CheckoutTaxExemptSegmentBinding(DataBindingComponent bindingComponent, View view,  RelativeLayout container) {
        super(view, bindingComponent, 0);
                this.container = container;
    }

    
    public final RelativeLayout container;

    

    /**
     * Holds the last form passed to setPaymentForm, read on each rebind.
     */
    public PaymentForm paymentForm;

    public abstract void setPaymentForm(PaymentForm PaymentForm);

}
