/*
 * Shows a product's image in a card and uses the product's accessible title as the image's content
 * description. setVariable(7) stores the product and sets bit 1, and invalidateAll() sets bit 2.
 * executeBindings() swaps the flags for zero under the lock, reads the title and image path once
 * and writes both to the image view. A null product gives a null description and a null path.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.products.model.BaseProduct;

public class SpecialOrderDetailImageCellBindingImpl extends SpecialOrderDetailImageCellBinding {

    public long dirtyFlags;

    public SpecialOrderDetailImageCellBindingImpl(View view) {
        // Two slots are mapped: 0 is the root card and 1 the product image.
        this(view, ViewDataBinding.mapBindings(view, 2, null, null));
    }

    private SpecialOrderDetailImageCellBindingImpl(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1]);

        // -1 keeps the binding dirty until invalidateAll() below sets 2.
        dirtyFlags = -1L;

        ((MaterialCardView) bindings[0]).setTag(null);
        this.productImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        core.bralalin.products.model.BaseProduct product = this.product;

        String imagePath = null;
        String accessibleTitle = null;
        // Bit 1 comes from setVariable(7) and bit 2 from invalidateAll(). Either one resets the image and its
        // description.
        long move1 = flags & 3L;

        if (move1 != 0L) {
            if (product != null) {
                accessibleTitle = product.getAccessibleTitle();
                imagePath = product.getImagePath();
            }
        }
        if (move1 != 0L) {
            if (Build.VERSION.SDK_INT >= 4) {
                // The description comes from the same product read in this pass as the image path,
                // so the two always match.
                productImage.setContentDescription(accessibleTitle);
            }
            // The path goes to DataBinderKt.setImageUrl() with null as its third argument on every
            // pass.
            DataBinderKt.setImageUrl(productImage, imagePath, null);
        }
    }

    @Override
    public final boolean onFieldChange(int id, int field, Object object) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean handled = false;
        // Only id 7 is handled; any other id returns false without marking anything dirty.
        if (7 == variableId) {
            this.product = (core.bralalin.products.model.BaseProduct) object;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(7);
            requestRebind();
            handled = true;
        }
        return handled;
    }
}
