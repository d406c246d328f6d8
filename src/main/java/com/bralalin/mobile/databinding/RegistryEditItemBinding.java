/*
 * Declares the data-binding base for an editable registry item row. It holds the row's buttons,
 * desired text field, label, checkbox and notes layout, plus the bound desired string. Inflation
 * goes through DataBindingUtil with the registry_edit_item layout, which returns the generated
 * implementation that supplies setDesired and the binding logic.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import com.bralalin.mobile.R;

public abstract class RegistryEditItemBinding extends ViewDataBinding {
    /**
     * attachToParent decides whether the inflated row is added to parent; the one-argument
     * overload inflates with no parent and never attaches.
     */
    public static RegistryEditItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.registry_edit_item, parent, attachToParent);
    }

    public static RegistryEditItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static final int defaultFlag;
    public String mDesired;
    public final Button cancelButton;
    public final EditText desiredField;
    public final Button resetButton;
    public final TextView desiredLabel;
    public final MaterialCheckBox confirmCheckBox;
    public final TextInputLayout projectListItemNotes;
    public final Button actionButton;

    static {
        defaultFlag = 0;
    }

    public RegistryEditItemBinding(DataBindingComponent bindingComponent, View root
        , Button cancelButton
        , EditText desiredField
        , Button resetButton
        , TextView desiredLabel
        , MaterialCheckBox confirmCheckBox
        , TextInputLayout projectListItemNotes
        , Button actionButton
    ) {
        // Zero local observable fields are tracked, so only variable setters trigger rebinds.
        super(root, bindingComponent, 0);
        this.cancelButton = cancelButton;
        this.desiredField = desiredField;
        this.resetButton = resetButton;
        this.desiredLabel = desiredLabel;
        this.confirmCheckBox = confirmCheckBox;
        this.projectListItemNotes = projectListItemNotes;
        this.actionButton = actionButton;
    }

    /**
     * Returns the last value given to setDesired, which includes typed text once the
     * implementation's text watcher writes it back.
     */
    public String getDesired() {
        return mDesired;
    }

    public abstract void setDesired(String desired);
}
