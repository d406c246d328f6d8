/*
 * Base binding for the payment-info bottom sheet, which offers two radio buttons above a card view
 * and a content area. It carries two inputs, a PaymentDetailsForm and a CheckoutViewModelV2, whose
 * abstract setters CheckoutPaymentInfoBottomSheetBindingImpl implements. It reserves one
 * observed-field slot, which that class uses for the view model's selected-card LiveData.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2;

import core.bralalin.checkout.modelv2.PaymentDetailsForm;

public abstract class CheckoutPaymentInfoBottomSheetBinding extends ViewDataBinding {


    public static final int DEFAULT_INDEX = 0;


    public final LinearLayout rootLayout;

    public final TextView titleText;

    public final MaterialCardView cardView;

    public final LinearLayout contentLayout;

    public final Button confirmButton;

    public final RadioGroup methodGroup;

    public final RadioButton firstRadio;

    public final RadioButton secondRadio;

    /**
     * setPaymentForm() in CheckoutPaymentInfoBottomSheetBindingImpl assigns this field, flags bit
     * 2 and requests a rebind; writing the field directly does none of the last two.
     */
    public PaymentDetailsForm paymentForm;

    public CheckoutViewModelV2 viewModel;


    public CheckoutPaymentInfoBottomSheetBinding(DataBindingComponent component, View rootView, LinearLayout rootLayout, TextView titleText, MaterialCardView cardView, LinearLayout contentLayout, Button confirmButton, RadioGroup methodGroup, RadioButton firstRadio, RadioButton secondRadio) {
        // One observed-field slot, index 0.
        super(rootView, component, 1);

        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.methodGroup = methodGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }


    public abstract void setPaymentForm(PaymentDetailsForm formv2);

    public abstract void setViewModel(CheckoutViewModelV2 viewModelV2);

    /**
     * Inflates checkout_payment_info_bottom_sheet; when attachToParent is false, parent only
     * supplies layout parameters.
     */
    public static CheckoutPaymentInfoBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.checkout_payment_info_bottom_sheet, parent, attachToParent);
    }

    public static CheckoutPaymentInfoBottomSheetBinding bind(View view) {
        return (CheckoutPaymentInfoBottomSheetBinding) ViewDataBinding.bind(null, view, R.layout.checkout_payment_info_bottom_sheet);
    }
}
