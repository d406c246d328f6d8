/*
 * Declares the binding type for the text-choice cell layout, made of a TagRadioGroup for the
 * choices and a configuration variable read through getConfiguration. Its static helpers inflate
 * or bind the layout via DataBindingUtil and cast the result to this type.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.view.TagRadioGroup;

import core.bralalin.products.model.custom.BaseConfiguration;

public abstract class ConfiguratorTextChoiceCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TagRadioGroup choicesView;
    /**
     * Holds the last configuration given to setConfiguration; it is null before any call.
     */
    public BaseConfiguration mConfiguration;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConfiguratorTextChoiceCellBinding(DataBindingComponent component, View view,
                                             TagRadioGroup choicesView) {
        super(view, component, 0);
        this.choicesView = choicesView;
    }

    public abstract void setConfiguration(BaseConfiguration Configuration);

    public BaseConfiguration getConfiguration() {
        return mConfiguration;
    }

    /**
     * The inflated root joins parent only when attachToParent is true.
     */
    public static ConfiguratorTextChoiceCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.configurator_text_choice_cell, parent, attachToParent);
    }

    /**
     * No parent is given, so the root's layout_ attributes from XML are not applied.
     */
    public static ConfiguratorTextChoiceCellBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.configurator_text_choice_cell, null, false);
    }

    /**
     * Wraps an existing view from this layout instead of inflating one.
     */
    public static ConfiguratorTextChoiceCellBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.configurator_text_choice_cell);
    }
}
