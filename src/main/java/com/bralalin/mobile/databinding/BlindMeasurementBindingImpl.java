/*
 * Shows a text string in the measurement row's label. setText(), or setVariable() with id 30,
 * stores the value, sets dirty bit 0x1 and schedules a rebind; executeBindings() then writes the
 * text into the TextView at slot 1. The spinner and input layout are only located, never bound.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

public class BlindMeasurementBindingImpl extends BlindMeasurementBinding {

    /**
     * These are views with ids but no expressions. The input layout goes to slot 2 and the spinner
     * to slot 3, which the constructor reads back.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 marks new text and 0x2 a full refresh. Starting at -1 sets every bit until the
     * constructor's invalidateAll() narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;

    static {
        sViewsWithIds.put(R.id.blind_measurement_text_input_layout, 2);
        sViewsWithIds.put(R.id.blind_measurement_spinner, 3);
    }

    public BlindMeasurementBindingImpl(View root) {
        // Four slots: the root at 0, the label at 1 and the two id-mapped views.
        this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds));
    }
    private BlindMeasurementBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (Spinner) bindings[3]
            , (TextInputLayout) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String text = this.text;

        // Mask 3 covers a new text or a full refresh. A null text is passed on to setText
        // unchanged.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the refresh bit, so the next pass rewrites the label
            // even if the text is unchanged.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so no field change needs a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }
}
