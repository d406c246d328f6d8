/*
 * Declares the three views of the custom-cut variation cell and the static entry points that
 * inflate or bind the custom_cut_variation_cell layout through DataBindingUtil.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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

    /**
     * When attachToParent is false, the parent only supplies layout params, which is what
     * RecyclerView expects of item views it adds itself.
     */
    public static CustomCutVariationCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_cut_variation_cell, parent, attachToParent);
    }

    /**
     * With no parent, the root's layout attributes produce no layout params and the view stays
     * detached.
     */
    public static CustomCutVariationCellBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_cut_variation_cell, null, false);
    }

    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one.
     */
    public static CustomCutVariationCellBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.custom_cut_variation_cell);
    }
}
