/*
 * Declares the views of a text input cell for one configuration choice, and the choice the cell
 * shows. The static inflate methods create the cell from custom_configurator_text_input_cell, with
 * or without a parent, and bind wraps a view already inflated from that layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import core.bralalin.products.model.custom.ConfigurationChoiceDTO;

public abstract class CustomConfiguratorTextInputCellBinding extends ViewDataBinding {

    public static final int CLASS_INIT_MARKER;

    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    /**
     * Set by the implementation's setChoice and read in its executeBindings.
     */
    public ConfigurationChoiceDTO choice;

    static {
        CLASS_INIT_MARKER = 0;
    }

    public CustomConfiguratorTextInputCellBinding(DataBindingComponent component, View view, TextInputEditText inputEdit, TextInputLayout inputLayout) {
        // Passes 0, and the implementation's onFieldChange() never reports a change.
        super(view, component, 0);
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
    }
    public abstract void setChoice(ConfigurationChoiceDTO choice);

    /**
     * attachToParent decides whether the inflated root is added to parent; when parent is non-null
     * its layout params are applied either way.
     */
    public static CustomConfiguratorTextInputCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_configurator_text_input_cell, parent, attachToParent);
    }

    /**
     * With no parent, the root is inflated detached and gets no layout params from a parent.
     */
    public static CustomConfiguratorTextInputCellBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_configurator_text_input_cell, null, false);
    }

    /**
     * The view must come from this layout, since DataBindingUtil.bind is asked for the binding of
     * custom_configurator_text_input_cell.
     */
    public static CustomConfiguratorTextInputCellBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.custom_configurator_text_input_cell);
    }
}
