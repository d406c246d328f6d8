package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import core.bralalin.preferencecenter.model.Subscription;

public abstract class PreferenceCenterToggleCellBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;

    public final RecyclerView optionList;

    public final TextView nameText;

    public final SwitchMaterial toggleSwitch;

    /**
     * Read by the Impl's executeBindings() and assigned through setVariable(91). Its on state drives both the switch and
     * whether optionList is shown.
     */
    public Subscription subscription;

    public PreferenceCenterToggleCellBinding(Object component, View view, RecyclerView optionList, TextView nameText, SwitchMaterial toggleSwitch) {
        super(view, component, 0);
        this.optionList = optionList;
        this.nameText = nameText;
        this.toggleSwitch = toggleSwitch;
    }

}
