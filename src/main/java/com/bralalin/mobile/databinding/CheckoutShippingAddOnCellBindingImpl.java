/*
 * Renders a ShippingAddOn as the label of a checkbox: the title, followed by a price suffix only
 * when the add-on is not free. setVariable with id 3 stores the add-on and marks bit 0x1, and
 * invalidateAll marks 0x2. After taking and clearing the flags, executeBindings derives the label
 * in two steps. A local bit, 0x4 for a paid add-on, decides whether the suffix is built.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;

import core.bralalin.checkout.model.ShippingAddOn;

import unnamed.ValueUtils;
import unnamed.UtilFunctions;

public class CheckoutShippingAddOnCellBindingImpl extends CheckoutShippingAddOnCellBinding  {

    public CheckoutShippingAddOnCellBindingImpl(DataBindingComponent bindingComponent, View root,
            MaterialCheckBox checkBox) {
        super(bindingComponent, root, checkBox);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. mDirtyFlags starts at 0 and the constructor
                // does not invalidate, so nothing is bound until this or setVariable runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted, and other ids return false. A value that is not a ShippingAddOn
        // throws ClassCastException.
        if (3 == variableId) {
            this.shippingAddOn = (ShippingAddOn) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default: 
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean shippingAddOnIsFree = false;
        String shippingAddOnPriceStringConcatConcatStringPlus = null;
        String shippingAddOnTitle = null;
        String shippingAddOnTitleShippingAddOnPriceString = null;
        ShippingAddOn shippingAddOn = this.shippingAddOn;

        if ((dirtyFlags & 0x3L) != 0) {
            if (shippingAddOn != null) {
                // read shippingAddOn.isFree
                shippingAddOnIsFree = shippingAddOn.isFree();
                // read shippingAddOn.title
                shippingAddOnTitle = shippingAddOn.getTitle();
            }
            // Adds 0x8 (free) or 0x4 (not free) to the local copy only, steering the steps below
            // within this pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(shippingAddOnIsFree) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // the price suffix is only built for add-ons that are not free
        if ((dirtyFlags & 0x4L) != 0) {
                // The suffix joins " + " with the price string through ValueUtils.concatStrings.
                // Example: a null add-on leaves isFree false, so bit 0x4 is set and this runs with
                // a null price.
                shippingAddOnPriceStringConcatConcatStringPlus = ValueUtils.concatStrings(" + ", shippingAddOn != null ? shippingAddOn.getPriceString() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // A free add-on passes an empty suffix, so the label holds only the title as
                // joined by UtilFunctions.concatTwo.
                shippingAddOnTitleShippingAddOnPriceString = UtilFunctions.concatTwo(shippingAddOnTitle, shippingAddOnIsFree ? "" : shippingAddOnPriceStringConcatConcatStringPlus);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setText works on the checkbox because MaterialCheckBox is a TextView, so the
            // combined string becomes its label.
            TextViewBindingAdapter.setText(this.checkBox, shippingAddOnTitleShippingAddOnPriceString);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
