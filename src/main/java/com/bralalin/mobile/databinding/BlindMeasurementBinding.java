package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class BlindMeasurementBinding extends ViewDataBinding {
    /**
     * Set this through setText. Writing the field directly marks nothing dirty, so the label keeps
     * its old text.
     */
    public String text;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextInputLayout textInputLayout;

    public BlindMeasurementBinding(DataBindingComponent component, View root
        , Spinner spinner, TextInputLayout textInputLayout
    ) {
        // Zero local fields, so nothing here is observed.
        super(root, component, 0);
        this.spinner = spinner;
        this.textInputLayout = textInputLayout;
    }
    public abstract void setText(String text);
}
