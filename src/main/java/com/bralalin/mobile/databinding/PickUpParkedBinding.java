/*
 * Declares the data binding for the parked pick-up screen. It holds the pick-up session and view
 * model variables and final references to the screen's views, including the included footer
 * binding. Its static factories inflate or bind the pick_up_parked layout through DataBindingUtil,
 * which returns the generated subclass.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.orderpickup.OrderPickUpViewModel;

import core.bralalin.orders.model.PickUpSession;

public abstract class PickUpParkedBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    /**
     * The implementation does not read this directly; it forwards the session to the footer
     * binding.
     */
    public PickUpSession pickUpSession;

    public OrderPickUpViewModel viewModel;

    public final RecyclerView colorPickerRv;
    public final OrderPickupFooterBinding footerBinding;
    public final Button cancelButton;
    public final MaterialCheckBox selectAllCheckBox;
    public final TextInputLayout inputLayout;
    public final Button actionButton;
    public final LinearLayout emptyLayout;
    public final RecyclerView vehicleTypeRv;

    static {
        DEFAULT_VALUE = 0;
    }

    public PickUpParkedBinding(DataBindingComponent component, View root, RecyclerView colorPickerRv, OrderPickupFooterBinding footerBinding, Button cancelButton, MaterialCheckBox selectAllCheckBox, TextInputLayout inputLayout, Button actionButton, LinearLayout emptyLayout, RecyclerView vehicleTypeRv) {
        // The count 2 reserves two observed-field slots: the implementation uses slot 0 for the
        // footer binding and slot 1 for the store details LiveData.
        super(root, component, 2);
        this.colorPickerRv = colorPickerRv;
        this.footerBinding = footerBinding;
        this.cancelButton = cancelButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.inputLayout = inputLayout;
        this.actionButton = actionButton;
        this.emptyLayout = emptyLayout;
        this.vehicleTypeRv = vehicleTypeRv;
    }

    public abstract void setViewModel(OrderPickUpViewModel viewModel);

    /**
     * With attachToRoot false, the view gets layout params from root but is not added to it.
     */
    public static PickUpParkedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pick_up_parked, root, attachToRoot);
    }

    /**
     * With no parent, the root view gets no layout params from a container.
     */
    public static PickUpParkedBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pick_up_parked, null, false);
    }

    public static PickUpParkedBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.pick_up_parked);
    }
}
