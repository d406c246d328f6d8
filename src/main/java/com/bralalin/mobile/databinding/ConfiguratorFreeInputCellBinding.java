/*
 * Declares the binding type for the free-input cell layout, exposing the inputs RecyclerView and a
 * configuration variable. Its static methods pass the layout id to DataBindingUtil, which returns
 * the concrete binding registered for that layout, cast to this type.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.products.model.custom.BaseConfiguration;

/**
 * Base for the free-input cell. The subclass does all binding work, and inputs is passed in
 * by the subclass constructor.
 */
public abstract class ConfiguratorFreeInputCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RecyclerView inputs;
    /**
     * Holds the last value stored through setConfiguration; getConfiguration returns it unchanged,
     * and it is null before any call.
     */
    public BaseConfiguration mConfiguration;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConfiguratorFreeInputCellBinding(DataBindingComponent component, View view,
                                            RecyclerView inputs) {
        super(view, component, 0);
        this.inputs = inputs;
    }

    public abstract void setConfiguration(BaseConfiguration Configuration);

    public BaseConfiguration getConfiguration() {
        return mConfiguration;
    }

    /**
     * When attachToParent is true the inflated root is added to parent; otherwise parent only
     * supplies layout params.
     */
    public static ConfiguratorFreeInputCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.configurator_free_input_cell, parent, attachToParent);
    }

    /**
     * With no parent, LayoutInflater drops the root's layout_ attributes until the view is added
     * to a container.
     */
    public static ConfiguratorFreeInputCellBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.configurator_free_input_cell, null, false);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static ConfiguratorFreeInputCellBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.configurator_free_input_cell);
    }
}
