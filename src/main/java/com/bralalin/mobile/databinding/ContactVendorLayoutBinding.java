/*
 * Declares the binding type for the contact-vendor layout. It exposes an action button, comments
 * and email TextInputLayouts, the order-number TextView and an OrderTrackerResult variable.
 * Subclasses implement setOrderTrackerResult, and the static inflate and bind methods hand the
 * layout id to DataBindingUtil and cast what it returns.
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

import com.google.android.material.textfield.TextInputLayout;

import core.bralalin.orders.model.OrderTrackerResult;

public abstract class ContactVendorLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button actionButton;
    public final TextInputLayout comments;
    public final TextInputLayout email;
    public final TextView orderNumberView;
    /**
     * The last result given to setOrderTrackerResult; getOrderTrackerResult returns it, and it
     * stays null until set.
     */
    public OrderTrackerResult mOrderTrackerResult;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order: callers pass comments, email, the
     * order-number view and then the button. The subclass fills these from slots 5, 4, 3 and 6.
     */
    public ContactVendorLayoutBinding(DataBindingComponent component, View view,
                                      TextInputLayout comments, TextInputLayout email, TextView orderNumberView,
                                      Button actionButton) {
        super(view, component, 0);
        this.actionButton = actionButton;
        this.comments = comments;
        this.email = email;
        this.orderNumberView = orderNumberView;
    }

    public abstract void setOrderTrackerResult(OrderTrackerResult OrderTrackerResult);

    public OrderTrackerResult getOrderTrackerResult() {
        return mOrderTrackerResult;
    }

    /**
     * With attachToRoot true the inflated view is added to root; otherwise root only supplies
     * layout params.
     */
    public static ContactVendorLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.contact_vendor_layout, root, attachToRoot);
    }

    /**
     * Inflates detached and with no parent.
     */
    public static ContactVendorLayoutBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.contact_vendor_layout, null, false);
    }

    /**
     * Binds a view that was already inflated from this layout.
     */
    public static ContactVendorLayoutBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.contact_vendor_layout);
    }
}
