package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import core.bralalin.preferencecenter.model.Subscription;

public abstract class PreferenceCenterDateCellBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;

    public final EditText dateEditText;

    public final TextView nameText;

    /**
     * Read by the Impl's executeBindings() and assigned through setVariable(91). When it is null, both the name and date
     * values stay null.
     */
    public Subscription subscription;

    public PreferenceCenterDateCellBinding(Object component, View view, EditText dateEditText, TextView nameText) {
        super(view, component, 0);
        this.dateEditText = dateEditText;
        this.nameText = nameText;
    }
}
