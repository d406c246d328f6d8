package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.Variation;

/**
 * Button cell for a variation. The variation and the selected flag are both bound through setters.
 */
public abstract class VariationOverviewTextCellBinding extends ViewDataBinding {
    public Variation mVariation;
    public boolean mSelected;

    public VariationOverviewTextCellBinding(View _root, Object _bindingComponent, int _localFieldCount) {
        super(_root, _bindingComponent, _localFieldCount);
    }

    public static final int VIEW_BINDING_INDEX = 0;

    public abstract void setVariation(Variation variation);

    public abstract void setSelected(boolean selected);
}
