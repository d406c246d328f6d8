/*
 * Concrete binding for a pager image page that receives its two image views directly in the
 * constructor, not from a mapBindings call here. It only keeps pending-state bookkeeping:
 * invalidateAll sets the flag and requests a rebind, and hasPendingBindings reports it until the
 * next pass clears it.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.bralalin.mobile.R;

/**
 * With no bound variables, executeBindings() only clears the pending flags and never touches either image.
 */
public class ViewPagerImageViewBindingImpl extends ViewPagerImageViewBinding {
    /**
     * Maps the product image id to slot 1 and the overlay image id to slot 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.product_details_image, 1);
        sViewsWithIds.put(R.id.overlay_image, 2);
    }
    
    /**
     * Starts at zero, unlike the other bindings here. Only invalidateAll() sets it, to 0x1.
     */
    public long dirtyFlags;

    public ViewPagerImageViewBindingImpl(DataBindingComponent bindingComponent, View root, ImageView overlayImage, ImageView productDetailsImage) {
        // No invalidateAll here, so hasPendingBindings is false right after construction.
        super(bindingComponent, root, overlayImage, productDetailsImage);
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, known or not, without storing the value.
        return true;
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Zeroing is the only effect, so hasPendingBindings is false again after any pass.
            this.dirtyFlags = 0;
        }
    }
}
