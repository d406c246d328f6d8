package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.products.model.custom.BaseConfiguration;

/**
 * Base for the free-input cell. The subclass does all binding work, and choicesView is passed in
 * by the subclass constructor.
 */
public abstract class ConfiguratorFreeInputCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RecyclerView choicesView;
    public BaseConfiguration mConfiguration;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConfiguratorFreeInputCellBinding(DataBindingComponent component, View view,
                                            RecyclerView choicesView) {
        super(view, component, 0);
        this.choicesView = choicesView;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind. The views change
     * on the next pass, not inside this call.
     */
    public abstract void setConfiguration(BaseConfiguration Configuration);
}
