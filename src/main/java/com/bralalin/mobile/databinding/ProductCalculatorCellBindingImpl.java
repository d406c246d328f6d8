/*
 * Shows a product type's display name and image resource in a calculator cell. Bit 1 of dirtyFlags
 * marks a new product type and bit 2 a full refresh. executeBindings clears the flags under the
 * lock and, if either bit is set, pushes the name and image into the two views, passing nulls when
 * no product type is set.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.productcalculator.model.ProductTypes;

import dev.icerock.moko.resources.ImageResource;

public class ProductCalculatorCellBindingImpl extends ProductCalculatorCellBinding {

    /**
     * The constructor's invalidateAll overwrites the initial -1 with 2.
     */
    public long dirtyFlags = -1L;

    public final ImageView iconView;

    public final TextView nameText;

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final ProductTypes productType = this.productType;
        // Mask 3 covers a new product type or a full refresh.
        long productFlags = j & 3L;
        String displayName;
        ImageResource resource;
        if (productFlags != 0L && productType != null) {
            displayName = productType.getDisplayName();
            resource = productType.getImageResource();
        } else {
            displayName = null;
            resource = null;
        }

        if (productFlags != 0L) {
            DataBinderKt.setImageResource(this.iconView, resource);
            TextViewBindingAdapter.setText(this.nameText, displayName);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if(this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // The superclass is given no observed fields, so there are no field changes to handle.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 65 matches the id notified below. The value is assigned before bit 1 is raised, so the
        // pass reads it.
        if (65 == variableId) {
            this.productType = (ProductTypes) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(65);
            this.requestRebind();
            return true;
        }

        return false;
    }

    public ProductCalculatorCellBindingImpl(View root) {
        // Three slots: the root LinearLayout at 0, the icon at 1 and the name at 2.
        this(root, ViewDataBinding.mapBindings(root, 3, null, null));
    }

    // Receives the views mapped from the layout before the superclass is set up
    private ProductCalculatorCellBindingImpl(View root, Object[] bindings) {
        super(root, null, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.setRootTag(root);
        // Starts with bit 2 set, so the first pass fills both views.
        this.invalidateAll();
    }
}
