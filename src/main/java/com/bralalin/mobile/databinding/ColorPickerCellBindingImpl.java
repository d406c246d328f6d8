/*
 * Implements a colour picker cell that binds no data. The dirty flag only records that a refresh
 * was requested, executeBindings just clears it, and the views keep whatever values the layout or
 * other code gives them.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.bralalin.mobile.R;

public class ColorPickerCellBindingImpl extends ColorPickerCellBinding {

    /**
     * Puts swatch_image at slot 1 and name_text at slot 2 of a view-mapping array.
     */
    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.swatch_image, 1);
        viewIdIndexMap.put(R.id.name_text, 2);
    }


    public long dirtyFlags;

    public ColorPickerCellBindingImpl(DataBindingComponent bindingComponent, View view, ImageView swatchImage, LinearLayout container, TextView nameText) {
        super(bindingComponent, view, swatchImage, container, nameText);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because a full refresh is the only change this binding
            // tracks.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, because there are no values to write to the views.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled without storing anything.
        return true;
    }
}
