/*
 * Renders a ProductActionable into the title view. setActionable stores it, marks bit 0x1 and
 * requests a rebind. executeBindings then copies the formatted extended title into the text and
 * the accessible extended title into the content description. Bit 0x2 is the full-rebind flag set
 * by invalidateAll, and both bits pass the 0x3 mask.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.products.model.ProductActionable;

public class ProductDetailsTitleBindingImpl extends ProductDetailsTitleBinding {

    public long dirtyFlags;

    /**
     * The view is handed in directly instead of found by mapBindings, and dirtyFlags starts at 0
     * with no invalidateAll here, so nothing is pending until setActionable or invalidateAll runs.
     */
    public ProductDetailsTitleBindingImpl(DataBindingComponent component, View root, TextView titleView) {
        super(component, root, titleView);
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
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String actionableAccessibleExtendedTitle = null;
        java.lang.String actionableFormattedExtendedTitle = null;
        ProductActionable actionable = this.actionable;

        // With a null actionable both strings stay null, so the text and content description are
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (actionable != null) {
                    // read actionable.formattedExtendedTitle
                    actionableFormattedExtendedTitle = actionable.getFormattedExtendedTitle();
                    // read actionable.accessibleExtendedTitle
                    actionableAccessibleExtendedTitle = actionable.getAccessibleExtendedTitle();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, actionableFormattedExtendedTitle);
            // This guard holds on every API level androidx supports, so the content description is
            // set on each pass that reaches here.
            if(Build.VERSION.SDK_INT >= 4) {
                this.titleView.setContentDescription(actionableAccessibleExtendedTitle);
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 64 is the id setActionable notifies with; any other id returns false.
        if (64 == variableId) {
            setActionable((ProductActionable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setActionable(ProductActionable Actionable) {
        this.actionable = Actionable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }
}
