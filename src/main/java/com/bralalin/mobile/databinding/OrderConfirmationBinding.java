/*
 * Declares the data-binding base for the order confirmation layout. It holds the layout's views,
 * the nested summary-card binding and a bound OrderConfirmationV2. Instances come from inflate or
 * bind, which resolve R.layout.order_confirmation through the data-binding library and cast the
 * result to this type. Subclasses supply setOrderConfirmation.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import core.bralalin.checkout.modelv2.OrderConfirmationV2;

public abstract class OrderConfirmationBinding extends ViewDataBinding {
    public static final int UNSET_INDEX = 0;

    public final TextView confirmationText;
    public final Button continueButton;

    public final TextInputLayout password;
    public final TextView headerText;
    public final RecyclerView groups;
    public OrderConfirmationV2 orderConfirmation;
    public final TextView scheduleFdth;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final MaterialCardView summaryCard;
    public final CheckoutSummaryCardBinding summaryCardBinding;

    /**
     * Views are assigned by argument position, not by name. The first TextView becomes headerText,
     * the second confirmationText and the third scheduleFdth, so callers must keep this order.
     */
    public OrderConfirmationBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, Button button, RecyclerView recyclerView, Button button2, MaterialCardView materialCardView, TextView textView2, Button button3, TextInputLayout textInputLayout, TextView textView3, CheckoutSummaryCardBinding checkoutSummaryCardBinding) {
        super(view, dataBindingComponent, 1);
        this.headerText = textView;
        this.primaryButton = button;
        this.groups = recyclerView;
        this.secondaryButton = button2;
        this.summaryCard = materialCardView;
        this.confirmationText = textView2;
        this.continueButton = button3;
        this.password = textInputLayout;
        this.scheduleFdth = textView3;
        this.summaryCardBinding = checkoutSummaryCardBinding;
    }

    /**
     * Each concrete binding provides this; the base class only declares the orderConfirmation
     * field.
     */
    public abstract void setOrderConfirmation(OrderConfirmationV2 orderConfirmationV2);

    public static OrderConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the generated binding class for this layout. With attachToParent
        // true, the new view is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.order_confirmation, parent, attachToParent);
    }

    public static OrderConfirmationBinding bind(View view) {
        // A null component is passed, so the default DataBindingComponent is used. The result is
        // cast to this abstract type.
        return (OrderConfirmationBinding) ViewDataBinding.bind(null, view, R.layout.order_confirmation);
    }
}
