/*
 * Base binding for the receipt_details layout, exposing its action button and its list of receipt
 * lines. The static inflate and bind helpers pass that layout id to DataBindingUtil, which returns
 * the concrete binding registered for it.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReceiptDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final Button actionButton;
    public final RecyclerView receiptLines;

    public ReceiptDetailsBinding(DataBindingComponent _bindingComponent, View _root, Button actionButton, RecyclerView receiptLines) {
        // Zero local fields, so this layout observes no LiveData or observable values.
        super(_root, _bindingComponent, 0);
        this.actionButton = actionButton;
        this.receiptLines = receiptLines;
    }

    public static ReceiptDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.receipt_details, root, attachToRoot);
    }

    public static ReceiptDetailsBinding inflate(LayoutInflater inflater) {
        // With no parent the inflated view is not attached anywhere.
        return DataBindingUtil.inflate(inflater, R.layout.receipt_details, null, false);
    }

    public static ReceiptDetailsBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.receipt_details);
    }
}
