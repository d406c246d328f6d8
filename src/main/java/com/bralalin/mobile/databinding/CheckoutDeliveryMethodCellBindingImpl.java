/*
 * Binds one DeliveryMethod into a cell: the name view gets its description and price, and the
 * arrival view gets "Est. Arrival " plus the estimate or is hidden when there is none.
 * setVariable() and invalidateAll() only record dirty bits and request a rebind. executeBindings()
 * later takes and clears those bits under the object lock, and it touches the views only when bit
 * 0x1 or 0x2 was set.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.checkout.modelv2.DeliveryMethod;

public class CheckoutDeliveryMethodCellBindingImpl extends CheckoutDeliveryMethodCellBinding {

    /**
     * Pending-change bits: 0x1 means a new method was set and 0x2 means a full rebind. The field
     * starts at 0, so nothing is pending until one of them is set.
     */
    public long mDirtyFlags;

    public CheckoutDeliveryMethodCellBindingImpl(DataBindingComponent bindingComponent, View root, TextView methodName, TextView methodArrival) {
        super(bindingComponent, root, methodName, methodArrival);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces the next executeBindings() to rebind everything, even if no method was ever set.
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so only setVariable() and invalidateAll() schedule
        // rebinding.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only variable id 46 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (46 == variableId) {
            this.mDeliveryMethod = (DeliveryMethod) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(46);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeliveryMethod deliveryMethod = mDeliveryMethod;
        long variableDirty = dirtyFlags & 0x3L;

        String concatFormattedDate = null;
        int arrivalVisibility = 0;
        String deliveryMethodDescriptionAndPrice;

        // Bit 0x1 (method set) or bit 0x2 (full rebind) triggers a rebind. A null method leaves
        // both texts null and hides methodArrival.
        if (variableDirty != 0) {
            if (deliveryMethod != null) {
                deliveryMethodDescriptionAndPrice = deliveryMethod.getDescriptionAndPrice();
                String deliveryMethodEstimateDescription = deliveryMethod.getEstimateDescription();
                if (deliveryMethodEstimateDescription != null) {
                    // an empty estimate counts as no estimate
                    if (deliveryMethodEstimateDescription.length() == 0) {
                        deliveryMethodEstimateDescription = null;
                    }
                    if (deliveryMethodEstimateDescription != null) {
                        // Example: an estimate of "3-5 days" gives the arrival text "Est. Arrival
                        // 3-5 days", and the view stays visible.
                        concatFormattedDate = "Est. Arrival ".concat(deliveryMethodEstimateDescription);
                    }
                }
            } else {
                deliveryMethodDescriptionAndPrice = null;
            }
            boolean hasArrival = concatFormattedDate != null;
            if (variableDirty != 0) {
                dirtyFlags |= hasArrival ? 0x8L : 0x4L;
            }
            if (!hasArrival) {
                // 8 is View.GONE, so the arrival view takes no space when there is no estimate or
                // no method; otherwise it keeps 0, View.VISIBLE.
                arrivalVisibility = 8;
            }
        } else {
            deliveryMethodDescriptionAndPrice = null;
        }
        // When neither bit was set the views are left untouched, so the null defaults above never
        // overwrite text already shown.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.methodName, deliveryMethodDescriptionAndPrice);
            TextViewBindingAdapter.setText(this.methodArrival, concatFormattedDate);
            this.methodArrival.setVisibility(arrivalVisibility);
        }
    }
}
