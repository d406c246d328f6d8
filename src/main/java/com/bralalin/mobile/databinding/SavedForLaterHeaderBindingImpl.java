/*
 * Binding for the saved-for-later header with no expressions to evaluate. executeBindings only
 * clears the dirty flags, and the one variable accepted, id 101, is taken as a String and returns
 * true. invalidateAll and hasPendingBindings still let the data binding runtime run its rebind
 * cycle and end with nothing pending.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.bralalin.mobile.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class SavedForLaterHeaderBindingImpl extends SavedForLaterHeaderBinding {
    public static final SparseIntArray idViewMap;
    /**
     * Holds only 0 or 2: invalidateAll sets 2 and executeBindings clears it. Nothing else writes
     * it.
     */
    public long dirtyFlags;

    static {
        idViewMap = new SparseIntArray();
        idViewMap.put(R.id.toggle_group, 1);
        idViewMap.put(R.id.second_button, 2);
        idViewMap.put(R.id.saved_tab_button, 3);
    }

    public SavedForLaterHeaderBindingImpl(DataBindingComponent bindingComponent, View root, MaterialButton left,
                                          FrameLayout headerContainer, MaterialButton right,
                                          MaterialButtonToggleGroup toggle) {
        super(bindingComponent, root, left, headerContainer, right, toggle);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 makes hasPendingBindings() report pending work until executeBindings() clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No field is observed, so change callbacks never ask for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variable, Object value) {
        switch (variable) {
            case 101:
                // A value that is not a String throws ClassCastException here rather than
                // returning false.
                String headerSubtitle = (String) value;
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock is the whole pass, because no view depends on a
            // variable.
            this.dirtyFlags = 0;
        }
    }
}
