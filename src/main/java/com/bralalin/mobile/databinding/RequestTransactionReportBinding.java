/*
 * Declares the data-binding base for a transaction report request screen. It keeps references to
 * the screen's buttons, title, message, checkbox and close button, plus the bound view model. The
 * static inflate and bind helpers go through DataBindingUtil with the request_transaction_report
 * layout, which returns the generated implementation that supplies setViewModel.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.bralalin.mobile.receipts.RequestTransactionReportViewModel;

public abstract class RequestTransactionReportBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public RequestTransactionReportViewModel viewModel;
    public final Button submitButton;
    public final MaterialButton reportButton;
    public final TextView reportTitle;
    public final ImageButton closeButton;
    public final Button cancelButton;
    public final MaterialCheckBox acknowledgeCheckBox;
    public final Button clearButton;
    public final TextView reportMessage;
    public final MaterialButton emailButton;

    static {
        defaultFlag = 0;
    }

    public RequestTransactionReportBinding(DataBindingComponent bindingComponent, View root
        , Button submitButton
        , MaterialButton reportButton
        , TextView reportTitle
        , ImageButton closeButton
        , Button cancelButton
        , MaterialCheckBox acknowledgeCheckBox
        , Button clearButton
        , TextView reportMessage
        , MaterialButton emailButton
    ) {
        // The 5 sets the size of the table of observable fields that the implementation can
        // register for change callbacks.
        super(root, bindingComponent, 5);
        this.submitButton = submitButton;
        this.reportButton = reportButton;
        this.reportTitle = reportTitle;
        this.closeButton = closeButton;
        this.cancelButton = cancelButton;
        this.acknowledgeCheckBox = acknowledgeCheckBox;
        this.clearButton = clearButton;
        this.reportMessage = reportMessage;
        this.emailButton = emailButton;
    }

    public abstract void setViewModel(RequestTransactionReportViewModel viewModel);

    /**
     * Returns the model that the implementation's setViewModel last stored.
     */
    public RequestTransactionReportViewModel getViewModel() {
        return viewModel;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root; the one-argument overload
     * below inflates with no parent and does not attach.
     */
    public static RequestTransactionReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.request_transaction_report, root, attachToRoot);
    }

    public static RequestTransactionReportBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.request_transaction_report, null, false);
    }

    public static RequestTransactionReportBinding bind(View view) {
        // Binds a view of this layout that is already inflated instead of inflating a new one.
        return DataBindingUtil.bind(view, R.layout.request_transaction_report);
    }
}
