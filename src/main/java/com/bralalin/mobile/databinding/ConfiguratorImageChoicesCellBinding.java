/*
 * Declares the binding type for the image-choices cell layout, holding the choices RecyclerView
 * and a configuration variable. The static inflate and bind methods pass the layout id to
 * DataBindingUtil, which picks the concrete binding for that layout and casts it to this type.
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
 * Base for the image-choices cell. The subclass binds only the title, and choices is filled in
 * elsewhere.
 */
public abstract class ConfiguratorImageChoicesCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RecyclerView choices;
    /**
     * The last configuration handed to setConfiguration; it is null before the first call, and
     * getConfiguration returns it unchanged.
     */
    public BaseConfiguration mConfiguration;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConfiguratorImageChoicesCellBinding(DataBindingComponent component, View view,
                                               RecyclerView choices) {
        super(view, component, 0);
        this.choices = choices;
    }

    public abstract void setConfiguration(BaseConfiguration Configuration);

    public BaseConfiguration getConfiguration() {
        return mConfiguration;
    }

    /**
     * Adds the inflated view to parent only when attachToParent is true.
     */
    public static ConfiguratorImageChoicesCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.configurator_image_choices_cell, parent, attachToParent);
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are ignored until the view is
     * added to a container.
     */
    public static ConfiguratorImageChoicesCellBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.configurator_image_choices_cell, null, false);
    }

    /**
     * Wraps a view already inflated from this layout id.
     */
    public static ConfiguratorImageChoicesCellBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.configurator_image_choices_cell);
    }
}
