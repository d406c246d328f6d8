/*
 * Base binding for the receipt_lookup layout. It holds the screen's buttons, spinners and text
 * input, plus a ReceiptLookupViewModel that the implementing class sets through setViewModel. The
 * constructor reserves three local field slots for values the implementing class observes. The
 * static inflate and bind helpers pass the receipt_lookup layout id to DataBindingUtil, which
 * returns the concrete binding registered for it.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.receipts.ReceiptLookupViewModel;

public abstract class ReceiptLookupBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public ReceiptLookupViewModel viewModel;

    /**
     * Declared here so callers can supply the model without knowing the concrete binding class.
     */
    public abstract void setViewModel(ReceiptLookupViewModel viewModel);

    public final MaterialButton clearButton;
    public final Spinner dateSpinner;
    public final TextInputLayout inputLayout;
    public final ImageButton cameraButton;
    public final TextInputEditText inputField;
    public final MaterialButton lookupButton;
    public final Button searchButton;
    public final ImageButton scanButton;
    public final Spinner storeSpinner;

    public ReceiptLookupBinding(DataBindingComponent _bindingComponent, View _root, Button searchButton, Spinner storeSpinner, MaterialButton clearButton, Spinner dateSpinner, ImageButton scanButton, TextInputLayout inputLayout, TextInputEditText inputField, ImageButton cameraButton, MaterialButton lookupButton) {
        // Three local field slots are reserved for observable values that the implementing binding
        // registers.
        super(_root, _bindingComponent, 3);
        this.searchButton = searchButton;
        this.storeSpinner = storeSpinner;
        this.clearButton = clearButton;
        this.dateSpinner = dateSpinner;
        this.scanButton = scanButton;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.cameraButton = cameraButton;
        this.lookupButton = lookupButton;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root. When it is false, root can
     * still supply the layout parameters.
     */
    public static ReceiptLookupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.receipt_lookup, root, attachToRoot);
    }

    public static ReceiptLookupBinding inflate(LayoutInflater inflater) {
        // With no parent the view is neither attached nor given parent layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.receipt_lookup, null, false);
    }

    public static ReceiptLookupBinding bind(View view) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return DataBindingUtil.bind(view, R.layout.receipt_lookup);
    }
}
