/*
 * Declares the spinner, name text and subscription that PreferenceCenterEnumCellBindingImpl fills.
 * The parent constructor receives the view and component with 0 as its third argument, and this
 * class keeps the two views it is given.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import core.bralalin.preferencecenter.model.Subscription;

public abstract class PreferenceCenterEnumCellBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;

    public final Spinner enumSpinner;

    public final TextView nameText;

    /**
     * Read by the Impl's executeBindings() and assigned through setVariable(91). Its enumeration supplies the spinner
     * entries.
     */
    public Subscription subscription;

    public PreferenceCenterEnumCellBinding(Object component, View view, Spinner enumSpinner, TextView nameText) {
        super(view, component, 0);
        this.enumSpinner = enumSpinner;
        this.nameText = nameText;
    }
}
