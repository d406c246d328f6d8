/*
 * Declares the views and the session and view-model variables of the pick_up_confirmation layout,
 * including a nested footer binding. It also gives static helpers that inflate or bind that layout
 * through DataBindingUtil. The subclass pushes both variables into the footer and shows the
 * session's spot number.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.orderpickup.OrderPickUpViewModel;

import core.bralalin.orders.model.PickUpSession;

public abstract class PickUpConfirmationBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ImageView confirmImage;
    public final OrderPickupFooterBinding footerBinding;
    /** The scrolling part of the screen, scrolled to its top when the screen opens. */
    public final ScrollView scrollview;
    /** The view that takes the accessibility focus when the screen opens (the spot number). */
    public final View view;
    /**
     * Set through setSession or setViewModel so that a rebind is scheduled; writing either field
     * directly marks nothing dirty.
     */
    public PickUpSession session;
    public OrderPickUpViewModel viewModel;

    /**
     * focusView is stored as view, and the subclass passes in the same TextView that it binds the
     * spot number into.
     */
    public PickUpConfirmationBinding(DataBindingComponent dataBindingComponent, View view, OrderPickupFooterBinding orderPickupFooterBinding, ImageView imageView, ScrollView scrollview, View focusView) {
        // The final 1 reserves one observed slot, which the subclass uses for the footer binding.
        super(view, dataBindingComponent, 1);
        this.footerBinding = orderPickupFooterBinding;
        this.confirmImage = imageView;
        this.scrollview = scrollview;
        this.view = focusView;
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
