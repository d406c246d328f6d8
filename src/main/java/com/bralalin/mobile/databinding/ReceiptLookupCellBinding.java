/*
 * Base binding for one transaction row in the receipt lookup results, exposing the date view and
 * holding the Transaction that the implementing class renders.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.Transaction;

public abstract class ReceiptLookupCellBinding extends ViewDataBinding {
    public final TextView dateView;
    public Transaction transaction;

    public ReceiptLookupCellBinding(DataBindingComponent _bindingComponent, View _root, TextView dateView) {
        super(_root, _bindingComponent, 0);
        this.dateView = dateView;
    }
}
