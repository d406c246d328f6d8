package com.bralalin.mobile.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the transaction report list: the report text and its limits, the button that requests a
 * report, the text shown when there is none and the list of reports. Built by the list screen's binding
 * supplier (unnamed/SwitchedFunction02), which finds the views by id.
 */
public final class TransactionReportListBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final TextView transactionReportText;
    public final Button actionButton;
    public final TextView transactionReportLimitsText;
    public final TextView noReportsView;
    public final RecyclerView reports;

    public TransactionReportListBinding(NestedScrollView rootView, TextView transactionReportText, Button actionButton, TextView transactionReportLimitsText, TextView noReportsView, RecyclerView reports) {
        this.rootView = rootView;
        this.transactionReportText = transactionReportText;
        this.actionButton = actionButton;
        this.transactionReportLimitsText = transactionReportLimitsText;
        this.noReportsView = noReportsView;
        this.reports = reports;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
