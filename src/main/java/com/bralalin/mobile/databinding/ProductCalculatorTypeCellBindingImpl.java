/*
 * Fills a product type cell from typeData. setVariable with id 66 stores the data, marks bit 0x1
 * and requests a rebind. executeBindings then writes its image resource into iconView and its
 * display name into displayNameView. Bit 0x2 is the full-rebind flag from invalidateAll, and
 * either bit passes the 0x3 mask.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.productcalculator.model.ProductTypeData;

import dev.icerock.moko.resources.ImageResource;

public class ProductCalculatorTypeCellBindingImpl extends ProductCalculatorTypeCellBinding {

    public long dirtyFlags;
    public final ImageView iconView;
    public final TextView displayNameView;

    public ProductCalculatorTypeCellBindingImpl(View root) {
        // Three slots: 0 is the LinearLayout root, 1 the icon and 2 the name, with no includes and
        // no id-only views.
        this(root, ViewDataBinding.mapBindings(root, 3, null, null));
    }

    private ProductCalculatorTypeCellBindingImpl(View root, Object[] bindings) {
        super(root, null, 0);
        // -1 is replaced by 0x2 when invalidateAll runs at the end of this constructor.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.displayNameView = (TextView) bindings[2];
        this.displayNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so every change has to come through setVariable.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageResource typeDataImageResource = null;
        java.lang.String typeDataDisplayName = null;
        ProductTypeData typeData = this.typeData;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null typeData leaves both values null, which clears the text and passes null
                // to setImageResource.
                if (typeData != null) {
                    // read typeData.displayName
                    typeDataDisplayName = typeData.getDisplayName();
                    // read typeData.imageResource
                    typeDataImageResource = typeData.getImageResource();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            DataBinderKt.setImageResource(this.iconView, typeDataImageResource);
            TextViewBindingAdapter.setText(this.displayNameView, typeDataDisplayName);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 66 is rejected with false and leaves the flags unchanged.
        if (66 == variableId) {
            this.typeData = (ProductTypeData) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(66);
            requestRebind();
            return true;
        }
        return false;
    }
}
