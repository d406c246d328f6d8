/*
 * Abstract data binding for a variation cell that shows an image and a label, with public fields
 * holding the selected flag and the variation value. The setters are abstract, so how a value
 * reaches the views depends on the subclass. The static inflate and bind helpers go through
 * DataBindingUtil with the variation_overview_image_cell layout and return the binding it builds
 * for that layout.
 */
package com.bralalin.mobile.databinding;

import core.bralalin.products.model.VariationValue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Variation cell with an image and a label. The selected state is pushed in through setIsSelected.
 */
public abstract class VariationOverviewImageCellBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setIsSelected and read back unchanged by getIsSelected.
     */
    public boolean mSelected;
    public final ImageView image;
    public final TextView textView;

    public VariationOverviewImageCellBinding(View _root, ImageView image, TextView textView, DataBindingComponent _bindingComponent) {
        // The 0 passed as local field count means no observable fields are watched, so there is
        // nothing for onFieldChange to react to.
        super(_root, _bindingComponent, 0);
        this.image = image;
        this.textView = textView;
    }

    public static final int VIEW_BINDING_INDEX = 0;

    public abstract void setIsSelected(boolean selected);

    public boolean getIsSelected() {
        return mSelected;
    }

    /**
     * The variation value shown: its name and image.
     */
    public VariationValue mVariationValue;

    public abstract void setVariationValue(VariationValue variationValue);

    /**
     * The parent supplies layout params; attachToParent decides whether the inflated view is also
     * added to it.
     */
    public static VariationOverviewImageCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.variation_overview_image_cell, parent, attachToParent);
    }

    public static VariationOverviewImageCellBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached anywhere.
        return DataBindingUtil.inflate(inflater, R.layout.variation_overview_image_cell, null, false);
    }

    public static VariationOverviewImageCellBinding bind(View view) {
        // For a view already inflated from this layout, rather than inflating a new one.
        return DataBindingUtil.bind(view, R.layout.variation_overview_image_cell);
    }
}
