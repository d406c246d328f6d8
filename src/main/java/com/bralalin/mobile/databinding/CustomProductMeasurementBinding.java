/*
 * Declares the measurement form's view references and the requirement it displays, plus static
 * helpers that inflate or bind the custom_product_measurement layout through DataBindingUtil.
 * CustomProductMeasurementBindingImpl fills these final fields from its mapBindings array and
 * implements setRequirement, which is the path that marks the form for a rebind.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import core.bralalin.products.model.custom.CategoryCustomRequirement;

public abstract class CustomProductMeasurementBinding extends ViewDataBinding {
    /**
     * Public and mutable. A direct assignment changes what the next executeBindings() reads, but
     * it sets no dirty bit and schedules no rebind, so the form only updates if something else
     * triggers a pass.
     */
    public CategoryCustomRequirement requirement;

    public final TextView helpLabel;
    public final ImageView image;
    public final TextView primaryUnitLabel;
    public final TextView secondaryUnitLabel;
    public final RadioGroup measureTypeGroup;
    public final TextView primaryLimitsText;
    public final TextView instructionsText;
    public final TextInputLayout primaryTextEntry;
    public final TextView secondaryLimitsText;
    public final TextView limitText;
    public final TextInputLayout secondaryTextEntry;
    public final Spinner primaryValuesSpinner;
    public final Spinner primaryFractionSpinner;
    public final Spinner secondaryValuesSpinner;
    public final Spinner secondaryFractionSpinner;
    public final Button helpButton;
    /**
     * Each view is stored unchanged and not checked for null. The Impl fills helpButton from the
     * view with id measurement_continue_button, and fills the two unit labels from slots 20 and
     * 21, which it maps by ID only.
     */
    public CustomProductMeasurementBinding(DataBindingComponent component, View root, TextView helpLabel, ImageView image, TextView primaryUnitLabel, TextView secondaryUnitLabel, RadioGroup measureTypeGroup, TextView primaryLimitsText, TextView instructionsText, TextInputLayout primaryTextEntry, TextView secondaryLimitsText, TextView limitText, TextInputLayout secondaryTextEntry, Spinner primaryValuesSpinner, Spinner primaryFractionSpinner, Spinner secondaryValuesSpinner, Spinner secondaryFractionSpinner, Button helpButton) {
    super(root, component, DEFAULT_BINDING_FLAG);
        this.helpLabel = helpLabel;
        this.image = image;
        this.primaryUnitLabel = primaryUnitLabel;
        this.secondaryUnitLabel = secondaryUnitLabel;
        this.measureTypeGroup = measureTypeGroup;
        this.primaryLimitsText = primaryLimitsText;
        this.instructionsText = instructionsText;
        this.primaryTextEntry = primaryTextEntry;
        this.secondaryLimitsText = secondaryLimitsText;
        this.limitText = limitText;
        this.secondaryTextEntry = secondaryTextEntry;
        this.primaryValuesSpinner = primaryValuesSpinner;
        this.primaryFractionSpinner = primaryFractionSpinner;
        this.secondaryValuesSpinner = secondaryValuesSpinner;
        this.secondaryFractionSpinner = secondaryFractionSpinner;
        this.helpButton = helpButton;
    }
    /**
     * CustomProductMeasurementBindingImpl stores the value, sets bit 0x1, then calls notifyPropertyChanged(74) and
     * requestRebind().
     */
    public abstract void setRequirement(CategoryCustomRequirement requirement);

    public static final int DEFAULT_BINDING_FLAG = 0;

    /**
     * When attachToParent is true, the inflated root is added to parent. When it is false, parent
     * only supplies layout params.
     */
    public static CustomProductMeasurementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_product_measurement, parent, attachToParent);
    }

    /**
     * Inflates detached, so the root receives no layout params from a parent.
     */
    public static CustomProductMeasurementBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_product_measurement, null, false);
    }

    /**
     * Expects a view already inflated from custom_product_measurement.
     */
    public static CustomProductMeasurementBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.custom_product_measurement);
    }
}
