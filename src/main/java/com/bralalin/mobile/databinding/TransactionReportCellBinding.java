/*
 * Abstract data binding base for a transaction report card, exposing its export Button and the
 * PurchaseHistoryStatus that a subclass renders.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.PurchaseHistoryStatus;

public abstract class TransactionReportCellBinding extends ViewDataBinding {
    public PurchaseHistoryStatus mPurchaseHistoryStatus;

    public final Button exportButton;

    public TransactionReportCellBinding(DataBindingComponent _bindingComponent, View _root
        , Button exportButton
    ) {
        // Zero local fields are passed, so no observable fields are tracked.
        super(_root, _bindingComponent, 0);
        this.exportButton = exportButton;
    }
}
