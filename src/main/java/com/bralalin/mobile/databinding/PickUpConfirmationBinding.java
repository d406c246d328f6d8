package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.orderpickup.OrderPickUpViewModel;

import core.bralalin.orders.model.PickUpSession;

/**
 * Base for the pick-up confirmation screen. It holds the footer include, the confirm image, and
 * the session and view model, each set through its own setter.
 */
public abstract class PickUpConfirmationBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ImageView confirmImage;
    public final OrderPickupFooterBinding footerBinding;
    public PickUpSession session;
    public OrderPickUpViewModel viewModel;

    public PickUpConfirmationBinding(DataBindingComponent dataBindingComponent, View view, OrderPickupFooterBinding orderPickupFooterBinding, ImageView imageView) {
        super(view, dataBindingComponent, 1);
        this.footerBinding = orderPickupFooterBinding;
        this.confirmImage = imageView;
    }

    public abstract void setSession(PickUpSession session);

    public abstract void setViewModel(OrderPickUpViewModel viewModel);
}
