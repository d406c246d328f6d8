/*
 * Shows a SelectVariation as a colour image. setVariable with id 12 stores the variation, sets
 * dirty bit 1 and requests a rebind. executeBindings takes a copy of the flags, clears them and,
 * on bit 1 or the full-refresh bit 2, loads the image path and sets the formatted colour as the
 * image's content description.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.search.model.SelectVariation;

public class ColorVariationsCellBindingImpl extends ColorVariationsCellBinding {

    /**
     * Starts at 0, and the constructor does not call invalidateAll(), so nothing is drawn until a
     * variation is set or a refresh is requested.
     */
    public long dirtyFlags;

    public ColorVariationsCellBindingImpl(DataBindingComponent bindingComponent, View view, ImageView colorImage) {
        super(bindingComponent, view, colorImage);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a variation that is set during this pass dirty for the
            // next pass.
            this.dirtyFlags = 0L;
        }

        SelectVariation variation = this.variation;

        String color = null;
        String imagePath = null;

        if ((localDirtyFlags & 3) != 0) {
            // A null variation leaves both the colour and the image path null, and those nulls are
            // passed to the view.
            if (variation != null) {
                color = variation.getFormattedColor();
                imagePath = variation.getImagePath();
            }
        }


        if ((localDirtyFlags & 3) != 0) {
            // The formatted colour becomes the accessibility text; the check is met on every API
            // level from 4 upward.
            if (Build.VERSION.SDK_INT >= 4) {
                colorImage.setContentDescription(color);
            }
            DataBinderKt.setImageUrl(colorImage, imagePath, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 12 is the id of the variation; any other id returns false.
        if (12 == variableId) {
            this.variation = (SelectVariation) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(12);
            requestRebind();
            return true;
        }
        return false;
    }
}
