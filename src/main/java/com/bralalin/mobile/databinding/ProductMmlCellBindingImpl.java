/*
 * Copies one ProductComponent into a product cell: two image URLs, a price, a quantity line and a
 * title. setVariable() and invalidateAll() each record a dirty bit under the object's lock and
 * call requestRebind(). executeBindings() later takes and clears those bits. If either bit is set,
 * it reads every getter and writes all five views in one pass. The cell changes only when a new
 * component is set or a full rebind is requested.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.products.model.ProductComponent;

import unnamed.UtilFunctions;

/**
 * Binds one ProductComponent to two images and three text views. Dirty bit 1 means
 * productComponent changed and bit 2 means invalidateAll() asked for a full rebind, so mask 3 covers both.
 */
public class ProductMmlCellBindingImpl extends ProductMmlCellBinding {
    /**
     * Every method here reads or writes this field under the object's lock, and executeBindings()
     * works on a local copy of it.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are read and cleared under the lock. A bit that setVariable() sets after the clear stays
        // pending for the next pass and is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductComponent productComponent = this.productComponent;
        // These stay null when productComponent is null, so each image and text view is then bound
        // to null.
        String quantityText = null;
        String overlayImagePath = null;
        String imagePath = null;
        String formattedTotalPrice = null;
        String formattedTitle = null;
        String itemId = null;
        int defaultQuantity;
        if ((flags & 3) != 0) {
            if (productComponent != null) {
                formattedTitle = productComponent.getFormattedTitle();
                defaultQuantity = productComponent.getDefaultQuantity();
                imagePath = productComponent.getImagePath();
                overlayImagePath = productComponent.getOverlayImagePath();
                formattedTotalPrice = productComponent.getFormattedTotalPrice();
                itemId = productComponent.getItemId();
            } else {
                // A null component still yields a quantity line, built from a quantity of 0.
                defaultQuantity = 0;
            }
            quantityText = UtilFunctions.appendInt(defaultQuantity, "Qty: ");
        }
        if ((flags & 3) != 0) {
            // setTransitionName exists only from API 21, so older devices skip it but still get
            // the images and text.
            if (Build.VERSION.SDK_INT >= 21) {
                this.accessoriesImage.setTransitionName(itemId);
            }
            DataBinderKt.setImageUrl(this.accessoriesImage, imagePath, null);
            DataBinderKt.setImageUrl(this.accessoriesOverlayImage, overlayImagePath, null);
            TextViewBindingAdapter.setText(this.firstTextView, formattedTotalPrice);
            TextViewBindingAdapter.setText(this.secondTextView, quantityText);
            TextViewBindingAdapter.setText(this.thirdTextView, formattedTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which is enough because bit 2 alone passes the mask 3
            // test, so a pending bit 1 is still covered.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only id 64 is accepted, the same id passed to notifyPropertyChanged(). Returning false
        // tells the caller that this binding has no such variable.
        if (64 != variableId) {
            return false;
        }
        // The field is written before the flag is set, so the pass triggered by requestRebind()
        // reads the new component.
        this.productComponent = (ProductComponent) value;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(64);
        requestRebind();
        return true;
    }

    public ProductMmlCellBindingImpl(DataBindingComponent dataBindingComponent, View view, ImageView accessoriesImage, ImageView accessoriesOverlayImage, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        super(dataBindingComponent, view, accessoriesImage, accessoriesOverlayImage, firstTextView, secondTextView, thirdTextView);
    }
}
