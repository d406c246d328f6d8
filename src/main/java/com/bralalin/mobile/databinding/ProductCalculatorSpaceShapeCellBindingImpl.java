/*
 * Binds one shape cell: two text views show the shape's display name and its total measurement
 * shorthand. setVariable stores the shape, sets bit 0x1 and requests a rebind, and executeBindings
 * then reads both strings and sets them. No observables are registered, since the local field
 * count is 0 and onFieldChange always returns false. A change inside the same shape object
 * therefore appears only after the shape is set again or invalidateAll runs.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.productcalculator.model.ProductCalculatorShape;

public class ProductCalculatorSpaceShapeCellBindingImpl extends ProductCalculatorSpaceShapeCellBinding {

    public final TextView mboundView1;
    public final TextView mboundView2;

    /**
     * Bit 0x1 means shape was replaced and 0x2 means a full rebind. Starting at -1 marks
     * everything pending until invalidateAll() sets 0x2.
     */
    public long dirtyFlags = -1L;

    public ProductCalculatorSpaceShapeCellBindingImpl(View root) {
        // Three slots and no include or id tables: slot 0 is the LinearLayout root, and slots 1
        // and 2 are the two text views.
        this(root, ViewDataBinding.mapBindings(root, 3, null, null));
    }

    // Views are mapped once and handed to the real constructor.
    private ProductCalculatorSpaceShapeCellBindingImpl(View root, Object[] bindings) {
        super(root, null, 0
            );
        ((LinearLayout)bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and reset under the lock, so a setVariable that arrives during this
        // pass sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductCalculatorShape shape = this.shape;
        java.lang.String shapeTotalMeasurementShorthand = null;
        java.lang.String shapeDisplayName = null;

        // Both bits share the mask 0x3, so either one refreshes both views. With a null shape,
        // both views get null text.
        if ((dirtyFlags & 0x3L) != 0) {


                if (shape != null) {
                    shapeDisplayName = shape.getDisplayName();
                    shapeTotalMeasurementShorthand = shape.getTotalMeasurementShorthand();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, shapeDisplayName);
            TextViewBindingAdapter.setText(this.mboundView2, shapeTotalMeasurementShorthand);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the starting -1 with only the full-rebind bit.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 83 is accepted. Other ids return false, and nothing changes in that
        // case.
        if (83 == variableId) {
            this.shape = (ProductCalculatorShape) variable;
            synchronized(this) {
                    this.dirtyFlags |= 0x1;
            }
            notifyPropertyChanged(83);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
