/*
 * Declares the binding shape for the checkout_confirmation layout: its text views, buttons, a
 * scroll container and a nested CheckoutFullSummaryBinding. The concrete subclass is created from
 * the layout id through DataBindingUtil or ViewDataBinding.bind and implements setViewModel, which
 * feeds an OrderConfirmationViewModel into its bound expressions.
 */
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

public abstract class CheckoutConfirmationBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    /**
     * The constructor does not set this; it stays null until assigned.
     */
    public OrderConfirmationViewModel viewModel;
    public final TextView confirmationNote;
    public final Button continueButton;
    public final Button printButton;
    /**
     * A nested binding object held alongside the plain views, so the full summary's views are
     * reached through its own fields.
     */
    public final CheckoutFullSummaryBinding fullSummary;
    public final NestedScrollView scrollView;
    public final TextView orderNumberText;
    public final Button shopButton;
    public final Button trackButton;
    public final Button homeButton;
    public final LinearLayout whirlpoolLayout;
    public final Button emailButton;

    public CheckoutConfirmationBinding(DataBindingComponent component, View view, TextView confirmationNote, Button continueButton,
            Button printButton, CheckoutFullSummaryBinding fullSummary, NestedScrollView scrollView, TextView orderNumberText,
            Button shopButton, Button trackButton, Button homeButton, LinearLayout whirlpoolLayout, Button emailButton) {
        super(view, component, 4);
        this.confirmationNote = confirmationNote;
        this.continueButton = continueButton;
        this.printButton = printButton;
        this.fullSummary = fullSummary;
        this.scrollView = scrollView;
        this.orderNumberText = orderNumberText;
        this.shopButton = shopButton;
        this.trackButton = trackButton;
        this.homeButton = homeButton;
        this.whirlpoolLayout = whirlpoolLayout;
        this.emailButton = emailButton;
    }

    /**
     * The only abstract member; each concrete binding for this layout supplies it.
     */
    public abstract void setViewModel(OrderConfirmationViewModel orderConfirmationViewModel);

    public static CheckoutConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the concrete binding class for this layout id and attaches to the
        // parent only when attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.checkout_confirmation, parent, attachToParent);
    }

    public static CheckoutConfirmationBinding bind(View view) {
        // Binds an already inflated view with no DataBindingComponent; the cast assumes the view
        // came from checkout_confirmation.
        return (CheckoutConfirmationBinding) ViewDataBinding.bind(null, view, R.layout.checkout_confirmation);
    }
}
