package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

/**
 * Binding of the rebate form: the person form (e-mail and address) and the button that asks for the rebate
 * form's PDF. It binds no variables.
 */
public abstract class RebateFormBinding extends ViewDataBinding {
    public final Button submitButton;
    public final PersonFormBinding personForm;

    public RebateFormBinding(DataBindingComponent component, View root, Button submitButton, PersonFormBinding personForm) {
        super(root, component, 0);
        this.submitButton = submitButton;
        this.personForm = personForm;
    }

    public static RebateFormBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.rebate_form, null, false, null);
    }
}
