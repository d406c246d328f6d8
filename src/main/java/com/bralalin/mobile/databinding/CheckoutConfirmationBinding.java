package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.checkout.OrderConfirmationViewModel;

/**
 * Views are fixed at construction and stored as given, with no null checks. fullSummary is a
 * nested binding rather than a plain view.
 */
public abstract class CheckoutConfirmationBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public OrderConfirmationViewModel viewModel;
    public final TextView firstText;
    public final Button firstButton;
    public final Button secondButton;
    public final CheckoutFullSummaryBinding fullSummary;
    public final NestedScrollView scrollView;
    public final TextView secondText;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final LinearLayout linearLayout;
    public final Button sixthButton;

    public CheckoutConfirmationBinding(DataBindingComponent component, View view, TextView firstText, Button firstButton,
            Button secondButton, CheckoutFullSummaryBinding fullSummary, NestedScrollView scrollView, TextView secondText,
            Button thirdButton, Button fourthButton, Button fifthButton, LinearLayout linearLayout, Button sixthButton) {
        super(view, component, 4);
        this.firstText = firstText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.fullSummary = fullSummary;
        this.scrollView = scrollView;
        this.secondText = secondText;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.linearLayout = linearLayout;
        this.sixthButton = sixthButton;
    }

    /**
     * The base class only declares the viewModel field; storing a new value and rebinding are left
     * to the subclass.
     */
    public abstract void setViewModel(OrderConfirmationViewModel orderConfirmationViewModel);

    public static CheckoutConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.checkout_confirmation, parent, attachToParent);
    }

    public static CheckoutConfirmationBinding bind(View view) {
        return (CheckoutConfirmationBinding) ViewDataBinding.c(view, null, R.layout.checkout_confirmation);
    }
}
