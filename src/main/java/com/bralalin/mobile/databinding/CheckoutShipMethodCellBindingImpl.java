/*
 * Renders a ShipMethod into a cell. The display string goes to displayText, and the display date
 * goes to dateText, which is shown only when that date is non-null. setVariable with id 46 stores
 * the method and marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings reads and clears
 * the flags under the lock. When either bit is set, it pushes all three view values.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.checkout.model.ShipMethod;

public class CheckoutShipMethodCellBindingImpl extends CheckoutShipMethodCellBinding  {

    public CheckoutShipMethodCellBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView dateText, TextView displayText) {
        super(bindingComponent, root, dateText, displayText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. mDirtyFlags starts at 0 and the constructor
                // does not invalidate, so the first pass waits for this call or setVariable.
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
        // Only id 46 is accepted, and other ids return false. A value that is not a ShipMethod
        // throws ClassCastException.
        if (46 == variableId) {
            this.shipMethod = (ShipMethod) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Notifies observers with the same id before scheduling the rebind.
            notifyPropertyChanged(46);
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
        String shipMethodDisplayDate = null;
        String shipMethodDisplayString = null;
        boolean shipMethodDisplayDateNotNull = false;
        int shipMethodDisplayDateNotNullViewVISIBLEViewGONE = 0;
        // Reading the field once into a local gives the whole pass one consistent value.
        ShipMethod shipMethod = this.shipMethod;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null ship method leaves both strings null, so both texts get null and dateText is
            // hidden.
            if (shipMethod != null) {
                // read shipMethod.displayString
                shipMethodDisplayString = shipMethod.getDisplayString();
                // read shipMethod.displayDate
                shipMethodDisplayDate = shipMethod.getDisplayDate();
            }


            // read (shipMethod.displayDate) != (null)
            shipMethodDisplayDateNotNull = (shipMethodDisplayDate) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(shipMethodDisplayDateNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read shipMethod.displayDate != null ? View.VISIBLE : View.GONE
                shipMethodDisplayDateNotNullViewVISIBLEViewGONE = ((shipMethodDisplayDateNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a method whose display date is null gives dateText GONE, so it takes no
            // space in the cell. Any non-null date gives VISIBLE alongside its text.
            TextViewBindingAdapter.setText(this.dateText, shipMethodDisplayDate);
            this.dateText.setVisibility(shipMethodDisplayDateNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.displayText, shipMethodDisplayString);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
