/*
 * Declares the binding for the checkout_top_summary layout, holding its subtotal and total text
 * views and a PaymentOrderSummary variable set through setOrderSummary.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.model.PaymentOrderSummary;

public abstract class CheckoutTopSummaryBinding extends ViewDataBinding {

    
        public CheckoutTopSummaryBinding(DataBindingComponent bindingComponent, View view,  TextView subtotalView, TextView totalView) {
        super(view, bindingComponent, 0);
                this.subtotalView = subtotalView;
                this.totalView = totalView;
    }

    public static final int defaultValue = 0;

    

    
    public final TextView subtotalView;

    
    public final TextView totalView;

    

    public PaymentOrderSummary orderSummary;

    public abstract void setOrderSummary(PaymentOrderSummary PaymentOrderSummary);

    /**
     * Inflates checkout_top_summary through DataBindingUtil; with attachToParent true the new view
     * is added to parent.
     */
    public static CheckoutTopSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.checkout_top_summary, parent, attachToParent);
    }

    /**
     * Binds a view already inflated from checkout_top_summary, with no binding component.
     */
    public static CheckoutTopSummaryBinding bind(View view) {
        return (CheckoutTopSummaryBinding) ViewDataBinding.bind(null, view, R.layout.checkout_top_summary);
    }
}
