/*
 * Writes a delivery add-on's title, plus its price when it is not free, into the row's switch
 * text. setVariable() stores the add-on and schedules a rebind; executeBindings() takes the
 * pending bits, decides whether the add-on counts as free and sets the switch text. No LiveData or
 * observable fields are watched, so only a new add-on or invalidateAll() triggers a pass.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;

import core.bralalin.checkout.modelv2.DeliveryAddOn;
import core.utils.PriceUtilsJvm;

import unnamed.ValueUtils;
import unnamed.UtilFunctions;

/**
 * Bit 0x1 marks a new addOn and 0x2 a full rebind. Bits 0x4 and 0x8 are set only inside executeBindings(), for
 * paid and free.
 */
public class CheckoutDeliveryAddOnCellBindingImpl extends CheckoutDeliveryAddOnCellBinding  {
    // pending rebind flags
    public long dirtyFlags;

    public CheckoutDeliveryAddOnCellBindingImpl(DataBindingComponent bindingComponent, View root, SwitchMaterial addOnSwitch) {
        super(bindingComponent, root, addOnSwitch);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeliveryAddOn addOn = this.addOn;
        long changed = flags & 3L;
        int isFree = 0;
        String switchText = null;
        String addOnTitle;
        if (changed != 0L) {
            if (addOn != null) {
                // A price below 0.01 counts as free, so 0.004 gets no price suffix while 0.01
                // does.
                if (addOn.getPrice() < 0.01) {
                    isFree = 1;
                }
                addOnTitle = addOn.getTitle();
            } else {
                addOnTitle = null;
            }
            if (changed != 0L) {
                if (isFree != 0) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }
        } else {
            addOnTitle = null;
        }
        // The suffix is built only on the paid branch (bit 0x4): the title is followed by " + "
        // and the result of formatPrice; a null add-on gives a null price part.
        String priceSuffix = (flags & 4L) != 0L ? ValueUtils.concatStrings(" + ", addOn != null ? PriceUtilsJvm.formatPrice(addOn.getPrice(), true, true) : null) : null;
        long rebind = flags & 3L;
        if (rebind != 0L) {
            switchText = UtilFunctions.concatenateString(addOnTitle, isFree != 0 ? "" : priceSuffix);
        }
        if (rebind != 0L) {
            TextViewBindingAdapter.setText(this.addOnSwitch, switchText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable inputs are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other variable id is rejected with false and stores nothing.
        if (3 == variableId) {
            this.addOn = (DeliveryAddOn) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }
}
