/*
 * Abstract data binding for a blind measurement row: it holds the fraction spinner and number
 * input and leaves setting the label text to a subclass.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class BlindMeasurementBinding extends ViewDataBinding {
    /**
     * Change this through setText(), which also schedules a rebind. A direct write marks nothing
     * dirty.
     */
    public String text;
    @NonNull
    public final Spinner fractionPicker;
    @NonNull
    public final TextInputLayout numberInput;

    public BlindMeasurementBinding(DataBindingComponent component, View root
        , Spinner fractionPicker, TextInputLayout numberInput
    ) {
        super(root, component, 0);
        this.fractionPicker = fractionPicker;
        this.numberInput = numberInput;
    }
    public abstract void setText(String text);
}
