package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the three views of one variation cell, passed in by subclasses. The fields are final, so
 * they are fixed at construction.
 */
public abstract class CustomCutVariationCellBinding extends ViewDataBinding {
    public final RecyclerView variationsList;
    public final TextView titleText;
    public final TextView valueText;
    public CustomCutVariationCellBinding(DataBindingComponent component, View root, RecyclerView variationsList, TextView titleText, TextView valueText) {
    super(root, component, DEFAULT_BINDING_FLAG);
        this.variationsList = variationsList;
        this.titleText = titleText;
        this.valueText = valueText;
    }
    public static final int DEFAULT_BINDING_FLAG = 0;
}
