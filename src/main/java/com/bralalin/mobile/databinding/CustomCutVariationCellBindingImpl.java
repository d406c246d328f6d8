package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.bralalin.mobile.R;

/**
 * Binds no variables. executeBindings() only clears the pending bits and writes no views.
 */
public class CustomCutVariationCellBindingImpl extends CustomCutVariationCellBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.value_text, 1);
        sViewsWithIds.put(R.id.custom_cut_variation_cell_title_text, 2);
        sViewsWithIds.put(R.id.variations_list, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets a single bit and calls requestRebind(). hasPendingBindings() then returns true until executeBindings() clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    public CustomCutVariationCellBindingImpl(DataBindingComponent component, View root, RecyclerView variationsList,
            TextView titleText, TextView valueText) {
        super(component, root, variationsList, titleText, valueText);
    }

    /**
     * Starts at 0 because it has no initializer and the constructor never calls invalidateAll(). hasPendingBindings() therefore
     * returns false until invalidateAll() runs.
     */
    public long mDirtyFlags;
}
