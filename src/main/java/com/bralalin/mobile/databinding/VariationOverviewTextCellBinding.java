/*
 * Abstract data binding for a text cell that keeps a Variation and a selected flag in public
 * fields, which the getters return. The abstract setters leave the view updates to a subclass. The
 * static inflate and bind helpers go through DataBindingUtil with the variation_overview_text_cell
 * layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.Variation;

public abstract class VariationOverviewTextCellBinding extends ViewDataBinding {
    public Variation mVariation;
    public boolean mSelected;

    public VariationOverviewTextCellBinding(View _root, Object _bindingComponent, int _localFieldCount) {
        super(_root, _bindingComponent, _localFieldCount);
    }

    public static final int VIEW_BINDING_INDEX = 0;

    public abstract void setVariationText(Variation variation);

    public abstract void setIsSelected(boolean selected);

    /**
     * Returns the whole Variation object, not a string, despite the name.
     */
    public Variation getVariationText() {
        return mVariation;
    }

    public boolean getIsSelected() {
        return mSelected;
    }

    public static VariationOverviewTextCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params; the view is added to it only when attachToParent is
        // true.
        return DataBindingUtil.inflate(inflater, R.layout.variation_overview_text_cell, parent, attachToParent);
    }

    public static VariationOverviewTextCellBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.variation_overview_text_cell, null, false);
    }

    public static VariationOverviewTextCellBinding bind(View view) {
        // Binds a view already inflated from this layout.
        return DataBindingUtil.bind(view, R.layout.variation_overview_text_cell);
    }
}
