package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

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

    public static PickUpConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pick_up_confirmation, root, attachToRoot);
    }

    public static PickUpConfirmationBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pick_up_confirmation, null, false);
    }

    public static PickUpConfirmationBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.pick_up_confirmation);
    }
}
