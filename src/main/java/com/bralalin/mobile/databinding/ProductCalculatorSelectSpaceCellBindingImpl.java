/*
 * Shows one ProductCalculatorSpace in a cell. setVariable stores the space and sets dirty bit 1,
 * and invalidateAll sets bit 2. When either bit is set, executeBindings writes the space name and
 * the total measurement shorthand into two TextViews. Nothing is observed, so changes inside the
 * same space object are not displayed until the space is set again.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.productcalculator.model.ProductCalculatorSpace;

public class ProductCalculatorSelectSpaceCellBindingImpl extends ProductCalculatorSelectSpaceCellBinding {
    public final TextView nameView;
    public final TextView shorthandView;
    public long mDirtyFlags = -1L;

    public ProductCalculatorSelectSpaceCellBindingImpl(View root) {
        // With no id index, all three views are found through their binding tags, and slot 0 is
        // the root layout.
        this(root, ViewDataBinding.mapBindings(root, 3, null, null));
    }

    // Views of the inflated layout, indexed by their binding position
    private ProductCalculatorSelectSpaceCellBindingImpl(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[0]);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.shorthandView = (TextView) bindings[2];
        this.shorthandView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (92 != variableId) {
            return false;
        }
        // The variable is cast without a check, so an object that is not a space throws
        // ClassCastException here.
        this.space = (ProductCalculatorSpace) variable;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(92);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        String shorthand;
        String spaceName;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductCalculatorSpace productCalculatorSpace = this.space;
        // A null space with bit 1 or 2 set still reaches the setText calls below with null, which
        // clears both labels.
        if ((dirtyFlags & 3) == 0 || productCalculatorSpace == null) {
            shorthand = null;
            spaceName = null;
        } else {
            String totalMeasurementShorthand = productCalculatorSpace.getTotalMeasurementShorthand();
            spaceName = productCalculatorSpace.getSpaceName();
            shorthand = totalMeasurementShorthand;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameView, spaceName);
            TextViewBindingAdapter.setText(this.shorthandView, shorthand);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes mask 3, so the constructor's call makes the first bind show the
            // current space, or empty text if none is set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
